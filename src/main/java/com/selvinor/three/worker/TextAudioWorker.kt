/*
 * Converts text to speech through the audio transfer API and gives the resulting audio file to the
 * listener. invokeTextToAudio sends non-empty text. On success, handleUploadResult checks that the
 * result carries an audio URL in img and hands the download to AppScheduling.submit.
 * downloadTextAudio reuses SimpleFileWorker with type "voice" and no base64 decoding, and maps its
 * success, failure and progress callbacks onto the text listener. Codes raised here are 404 for
 * empty text, 505 when conversion fails and 506 for sensitive words; API and download failures
 * pass their own codes through.
 */
package com.selvinor.three.worker

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.callevex.android.inner.AppScheduling
import com.syneren.android.media.audio.AudioUtil
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no state. Every helper is in the companion, and results reach the caller only through the
 * listener callbacks.
 */
class TextAudioWorker {

    companion object {

        var logger: Logger = LoggerFactory.getLogger(TextAudioWorker::class.java)

        /**
         * 处理文本转语音的结果
         */
        private fun handleUploadResult(
            result: FileUploadResult,
            textTransformResultListener: OnTextTransformResultListener
        ) {
            // img is used below as the audio download URL; when it is null or empty, no audio can
            // be fetched.
            val img = result.img
            if (img.isNullOrEmpty()) {
                // Without audio, the sensitive-word flag chooses between code 506 and code 505.
                if (result.isIs_sen) { //文本中 含有敏感词
                    textTransformResultListener.onTransformFail(506, "输入文本为敏感词汇！")
                } else {
                    textTransformResultListener.onTransformFail(505, "音频转换失败！")
                }
                return
            }
            // The download runs in the task given to AppScheduling.submit, not in the API success
            // callback itself.
            AppScheduling.submit {
                downloadTextAudio(result, textTransformResultListener)
            }
        }

        /**
         * 下载 音频信息
         */
        private fun downloadTextAudio(
            result: FileUploadResult,
            textTransformResultListener: OnTextTransformResultListener
        ) {
            val img = result.img

//                加载音乐
            var worker = SimpleFileWorker(img, "voice", false,
                object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        // The file name is the last path segment, for example the MD5 plus .wav
                        // for a URL ending in .wav.
                        var audioName = j3oLocalPath.split(File.separator).last()
                        var duration = result.duration
                        // A zero duration in the result makes the code read the duration from the
                        // local file; if that throws, 0 is passed on.
                        if (duration == 0L) {
                            try {
                                duration = AudioUtil.queryAudioDuration(j3oLocalPath)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                        // Passes the remote URL, local path, file name and the duration: the
                        // result's, or the file's when the result has none.
                        textTransformResultListener.onTransformSuccess(result.img,
                            j3oLocalPath,
                            audioName,
                            duration,
                            result.content,
                            result.isIs_sen)
                    }

                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        // A null reason from the download becomes an empty string.
                        textTransformResultListener.onTransformFail(code, reason.orEmpty())
                    }

                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        textTransformResultListener.onTransformProgress(progress)
                    }

                    // State changes are dropped, so the text listener never sees PREPARE or
                    // WORKING.
                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                    }
                })
            // The download runs to completion inside this call, and a saved file reports success
            // at once.
            worker.invokePrepareWorkerAndDownLoad()
        }


        private fun reportTransformFail(
            textTransformResultListener: OnTextTransformResultListener,
            code: Int,
            message: String
        ) {
            // API failures pass their code and message through unchanged.
            textTransformResultListener.onTransformFail(code, message)
        }
    }

    /**
     * 上传文字转语音
     */
    fun invokeTextToAudio(
//        文本内容
        text: String,
        textTransformResultListener: OnTextTransformResultListener,
        type: String = "",
    ) {
        // Empty text fails with 404 without calling the API.
        if (text.isNotEmpty()) {
            // Requests wav output; type is passed as given and is empty by default.
            APIContext.audioTransferAPI()
                .textToAudioWithFormat(text, type, "wav", "", 50, 100)
                .onSuccess {
                    handleUploadResult(it, textTransformResultListener)
                }.onFail { code, message ->
                    reportTransformFail(textTransformResultListener, code, message)
                }
                .execute()
        } else {
            textTransformResultListener.onTransformFail(404, "待转语音文字不能为空")
        }
    }

}

/*
 * Wraps the server's audio endpoints: text-to-speech, speech-to-text upload, word segmentation and
 * voice type lists. Each request is a typed HTTP callback built from a URL plus basic params. The
 * last three list methods return that built callback, and the caller chains handlers and runs it.
 * The asynchronous text-to-speech methods and audioToText instead return a stateful callback whose
 * execute runs the inner request and relays its success or failure. audioToText also builds a
 * multipart upload, forwards upload progress to the callback it returns, and parses the raw JSON
 * reply itself.
 */
package com.alnedex.android.direct.service.api.audio

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.api.APINormalCode
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.bean.param.FileUploadParamBuilder
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.callback.sync.shorttime.TypedSyncHttpUtil
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.third.network.HttpUploadFileUtil
import com.alnedex.android.basics.service.third.network.ProgressListener
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.AudioTextInfo
import com.alnedex.android.direct.service.bean.AudioTextType
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.direct.service.bean.tts.TTSParams
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import java.io.File
import java.net.URI

class AudioTransferAPI : BaseSingleInstanceService() {

    //语音合成
    fun textToAudio(text: String, type: String = ""): StatefulCallBack<String> =
        object : BaseStatefulCallBack<String>() {
            override fun execute() {
                // The reply is parsed as a FileUploadResult from the /audio/tts path on the file
                // host.
                val api = MultiTypeHttpStatefulCallBack.newCallBack<FileUploadResult>(
                    object : TypeReference<FileUploadResult>() {}.type
                ).atUrl(APIUrls.getFileUrl("/audio/tts"))
                // The format is fixed to pcm, and type is sent even when it is left at its empty
                // default.
                api.withArg(
                    APIParams.basic().putSpec("format", "pcm")
                        .putSpec("type", type)
                        .putSpec("text", text)
                        .getTarget()
                ).longTime()
                    .buildCallerCallBack()
                    .onSuccess { result ->
                        if (result.isIs_sen) {
                            // When the result's is_sen flag is set, the call fails with code 505
                            // and the message 含有敏感词 instead of delivering anything.
                            invokeFailThisThread(505, "含有敏感词")
                        } else {
                            // Only the img field reaches the caller as the String result.
                            invokeSuccessThisThread(result.img)
                        }
                    }
                    .onFail { code, message ->
                        invokeFailThisThread(code, message)
                    }
                    .execute()
            }
        }

    /**
     * This is a blocking form of textToAudio that posts the same three params and returns the
     * whole FileUploadResult, so the is_sen check is left to the caller.
     */
    fun textToAudioSync(text: String, type: String = "") =
        TypedSyncHttpUtil.postFor(
            APIUrls.getFileUrl("/audio/tts"),
            APIParams.basic().putSpec("format", "pcm")
                .putSpec("type", type)
                .putSpec("text", text)
                .getTarget(),
            FileUploadResult::class.java
        )

    //语音合成
    fun textToAudioWithFormat(
        text: String,
        type: String = "",
        format: String = "pcm",
        style: String = "",
        speed: Int,
        volume: Int
    ): StatefulCallBack<FileUploadResult> =
        object : BaseStatefulCallBack<FileUploadResult>() {
            override fun execute() {
                val api = MultiTypeHttpStatefulCallBack.newCallBack<FileUploadResult>(
                    object : TypeReference<FileUploadResult>() {}.type
                ).atUrl(APIUrls.getFileUrl("/audio/tts"))
                // speed and volume go out as ints beside the format, type, style and text strings.
                api.withArg(
                    APIParams.basic().putSpec("format", format)
                        .putSpec("type", type)
                        .putSpec("speed", speed)
                        .putSpec("style", style)
                        .putSpec("volume", volume)
                        .putSpec("text", text)
                        .getTarget()
                ).longTime()
                    .buildCallerCallBack()
                    .onSuccess {
                        // The full result is passed on unchanged, including the is_sen flag, which
                        // is not checked here.
                        invokeSuccessThisThread(it)
                    }
                    .onFail { code, message ->
                        invokeFailThisThread(code, message)
                    }
                    .execute()
            }
        }

    //语音合成
    fun textToAudioWithFormat(text: String, tts: TTSParams) =
        textToAudioWithFormat(text, tts.type, tts.format, tts.style, tts.speed, tts.volume)

    /**
     * 语音转文字
     * */
    fun audioToText(path: String): ProgressStatefulCallBack<List<AudioTextInfo>> {
        // Paths starting with "file:" are parsed as a URI, and File(URI) accepts only an absolute
        // file: URI. Any other path is used as a plain filesystem path.
        var uri = if (path.startsWith("file:")) {
            Uri.fromFile(File(URI(path))).toString()
        } else {
            Uri.fromFile(File(path)).toString()
        }
        var file = File(path)
        // The part is uploaded under the key "file", and its MIME type comes from getMimeType.
        // Because AUDIO falls into that method's else branch, "rec.wav" gets "file/wav".
        val bean = FileUploadParamBuilder.aFileUploadParam()
            .withFile(file)
            .withUri(Uri.parse(uri))
            .withFileKey("file")
            .withMimeType(getMimeType(FileType.AUDIO, file))
            .withFileType(FileType.AUDIO)
            .build()
        // The format is the text after the last dot, so "a/rec.m4a" gives "m4a". With no dot,
        // lastIndexOf returns -1, so substring(0) keeps the whole path.
        bean.format = if (path.isNotEmpty()) {
            path.substring(path.lastIndexOf(".") + 1)
        } else {
            ""
        }
        // assigned below, once the upload call exists; the listener only forwards progress to it
        var baseProgressStatefulCallBack: BaseProgressStatefulCallBack<List<AudioTextInfo>>? = null
        // The listener reads the variable at each update, so progress reported before the returned
        // callback is assigned is dropped by the null-safe call. The done flag is ignored.
        val progressListener = object : ProgressListener {
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                baseProgressStatefulCallBack?.invokeProgressChange(bytesRead, contentLength)
            }
        }
        // The upload call is obtained here, when audioToText is called. Its success and fail
        // handlers and its execute are attached only inside the returned callback's execute.
        val httpResponseStatefulCallBack = HttpUploadFileUtil.uploadFile(
            true,
            APIUrls.getFileUrl("/audio/transfer"),
            bean,
            progressListener
        )
        baseProgressStatefulCallBack = object : BaseProgressStatefulCallBack<List<AudioTextInfo>>() {
            override fun execute() {
                httpResponseStatefulCallBack.onSuccess {
                    // The response body bytes are decoded as a String and parsed as JSON, with the
                    // result read from the code, data and msg keys.
                    val jsonObject = JSON.parseObject(String(it.data))
                    if (jsonObject.getIntValue("code") == APINormalCode.OK) {
                        // Each element of the data array is mapped to an AudioTextInfo.
                        val entities = jsonObject.getJSONArray("data").toJavaList(AudioTextInfo::class.java)
                        invokeSuccess(entities)
                    } else {
                        // For any code other than APINormalCode.OK, the server's code and msg are
                        // passed to the failure handler.
                        invokeFail(jsonObject.getIntValue("code"), jsonObject.getString("msg"))
                    }
                }.onFail { code, message ->
                    invokeFail(code, message)
                }.execute()
            }
        }
        return baseProgressStatefulCallBack
    }

    /**
     * 获取系统分词列表
     */
    fun textParticipial(text: String) =
        MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(
            object : TypeReference<List<String>>() {}.type
        ).atUrl(APIUrls.getFileUrl("/text/participial"))
            .withArg(APIParams.basic().putSpec("content", text).getTarget())
            .buildCallerCallBack()

    /**
     * 获取AI语音主题的类型列表
     */
    fun ttsTypeList() =
        MultiTypeHttpStatefulCallBack.newCallBack<List<AudioTextType>>(
            object : TypeReference<List<AudioTextType>>() {}.type
        ).atUrl(APIUrls.getFileUrl("/audio/tts/type"))
            .withArg(APIParams.basic().getTarget())
            .buildCallerCallBack()

    /**
     * 获取AI语音主题Channel的类型列表
     */
    fun ttsTypeChannelList(channel: Int) =
        MultiTypeHttpStatefulCallBack.newCallBack<List<AudioTextType>>(
            object : TypeReference<List<AudioTextType>>() {}.type
        ).atUrl(APIUrls.getUrl("/audio/tts/channel/list"))
            .withArg(APIParams.basic().putSpec("channel", channel).getTarget())
            .buildCallerCallBack()

    /**
     * Only IMAGE and VIDEO get a real media prefix, and every other type, AUDIO included, becomes
     * "file/<extension>".
     */
    private fun getMimeType(@FileType.Type type: Int, file: File): String {
        var mime = when (type) {
            FileType.IMAGE -> "image"
            FileType.VIDEO -> "video"
            else -> "file"
        }
        return mime + "/" + getFileFormat(file)
    }

    /**
     * The search covers the whole path, not just the file name. "/a.b/rec" has no extension but
     * yields "b/rec", and "/tmp/rec" yields the full path.
     */
    private fun getFileFormat(file: File): String {
        return file.getPath().substring(
            file.getPath().lastIndexOf(".") + 1
        )
    }

}

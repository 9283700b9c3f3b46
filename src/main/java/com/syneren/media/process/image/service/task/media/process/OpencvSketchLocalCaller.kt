/*
 * Sends an image to a remote ink-sketch endpoint and saves the image it returns at a caller-chosen
 * path, reporting the outcome through one progress callback. transLandscape builds the upload and
 * wraps it in the callback it returns. When the JSON reply carries an "img" URL, onImageCutSuccess
 * fetches that image on an IO coroutine. The endpoint URL is fixed once, when the companion
 * initialises.
 */
package com.syneren.media.process.image.service.task.media.process

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.api.APINormalCode
import com.alnedex.android.basics.service.bean.param.FileUploadParam
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUploadFileUtil
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.service.third.network.ProgressListener
import com.alnedex.android.direct.service.api.EnvContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OpencvSketchLocalCaller {
    companion object {

        /**
         * Default endpoint. The companion init replaces it when a backend setting exists, and the
         * private setter keeps any other code from changing it.
         */
        var IMAGE_AI_LANDSCAPE_URL = "http://image-api.example/ink/file/upload?"
            private set

        init {
            // The setting "pieces.backend" (see EnvContext) points the ink-sketch service at that server too.
            EnvContext.backendSetting?.let { IMAGE_AI_LANDSCAPE_URL = "$it/ink/file/upload?" }
        }

        /**
         * ai线稿
         */
        fun transLandscape(fileUploadParam: FileUploadParam, outFile: String): ProgressStatefulCallBack<String> {
            // Upload progress is ignored, so the returned callback gets no upload progress from
            // this listener.
            val back = HttpUploadFileUtil.uploadFileDefault(true, IMAGE_AI_LANDSCAPE_URL, fileUploadParam, object : ProgressListener {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {

                }
            })
            // 执行返回的回调时才开始上传
            val resultCallBack = object : BaseProgressStatefulCallBack<String>() {
                override fun execute() {
                    back.execute()
                }
            }

            back.onSuccess {
                val json = JSON.parseObject(String(it.data))
                val code = json.getIntValue("code")
                val dataParm = json.getJSONObject("data")
                // Success needs both code == APINormalCode.OK and a non-empty "img". Anything else
                // fails with the reply's code and its "msg", or "" when "msg" is absent.
                if (code == APINormalCode.OK && !TextUtils.isEmpty(dataParm.getString("img"))) {
                    val oid = dataParm.getString("img")
                    // Hands on the same callback the caller holds, so the download result arrives
                    // where the upload result would.
                    onImageCutSuccess(oid, outFile, resultCallBack)
                } else {
                    val msg = json.getString("msg")
                    resultCallBack.invokeFail(code, msg ?: "")
                }
            }.onFail { code, msg ->
                resultCallBack.invokeFail(code, msg)
            }
            return resultCallBack
        }

        /**
         * If outPath already exists, success is reported at once and nothing is downloaded.
         * Otherwise the image goes to "temp_"+fileName in outPath's folder, then to outPath, and
         * any download failure becomes code 404.
         */
        internal fun onImageCutSuccess(download: String, outPath: String, back: BaseProgressStatefulCallBack<String>) {
            GlobalScope.launch(Dispatchers.IO) {
                val fileName = getFileName(download)
                val localFile = File(outPath)
                if (localFile.exists()) {
                    back.invokeSuccessThisThread(outPath)
                } else {
                    HttpUtil.downloadFile(download, localFile.parentFile.absolutePath + File.separator + "temp_" + fileName, outPath)
                            .onProgressChange { max, progress ->
                            }
                            .onSuccess {
                                back.invokeSuccessThisThread(outPath)
                            }.onFail { code, msg ->
                                back.invokeFailThisThread(404, "ImageFile $download upload fail!")
                            }.execute()
                }
            }
        }

        /**
         * Returns the text after the last dot, e.g. "a/b.png" gives "png". With no dot, the index
         * is -1+1=0, so the whole URL is returned.
         */
        private fun getFormatFromUrl(url: String): String {
            val suffixIndex = url.lastIndexOf(".") + 1
            return url.substring(suffixIndex)
        }

        /** 根据url 获取文件名 **/
        internal fun getFileName(url: String): String {
            return url.split(File.separator).last().replace(" ".toRegex(), "")
        }
    }
}

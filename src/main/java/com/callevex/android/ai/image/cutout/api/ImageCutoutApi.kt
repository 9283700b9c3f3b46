/*
 * Sends an image file to a remote matting service, then downloads the returned image, saves it as
 * a local picture and reports its content URI. requestImageCutout returns a callback whose execute
 * uploads the file. A JSON reply with code "200" and non-empty data goes to onImageCutSuccess,
 * which opens the result URL on an IO coroutine, stores it through the file manager and delivers a
 * LocalMediaFileDesc. Every other outcome is reported through invokeFailOnUiThread. The service
 * URL and host are companion state and may be redirected from EnvContext.backendSetting when the
 * companion initializes.
 */
package com.callevex.android.ai.image.cutout.api

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.bean.param.FileUploadParam
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.network.HttpUploadFileUtil
import com.alnedex.android.basics.service.third.network.ProgressListener
import com.alnedex.android.direct.service.api.EnvContext
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.file.manager.FileManagerHolder

import java.io.File
import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class ImageCutoutApi : BaseSingleInstanceService() {

    companion object {

        private val logger = LoggerFactory.getLogger(ImageCutoutApi::class.java)
        /**
         * When true, requestImageCutout logs the upload file's path and byte length before
         * building the callback.
         */
        private var DEBUG = true

        //图片抠图 URL
        var IMAGE_AI_CUTOUT_URL = "https://cutout.example/matting?version=v0.11"
            /**
             * The setter is private, so within the shown code only the init block below changes
             * the endpoint.
             */
            private set
        /**
         * Prefix for relative result paths in fillUrlIfNeed, and the trailing slash separates it
         * from a path such as "res/a.png".
         */
        var IMAGE_AI_CUTOUT_HOST = "https://cutout.example/"
            private set

        init {
            // The setting "pieces.backend" (see EnvContext) points the cutout service at that server too.
            EnvContext.backendSetting?.let { IMAGE_AI_CUTOUT_URL = "$it/matting?version=v0.11"; IMAGE_AI_CUTOUT_HOST = "$it/" }
        }

        /**
         * Looked up from InstanceContext on each access rather than cached, and the cast assumes
         * the registered instance is this class.
         */
        val api: ImageCutoutApi
            get() = InstanceContext.get().getInstance(ImageCutoutApi::class.java) as ImageCutoutApi
    }


    /**
     * 图片抠图
     */
    fun requestImageCutout(
        fileUploadParam: FileUploadParam
    ): ProgressStatefulCallBack<LocalMediaFileDesc> {

        if (DEBUG) {
            logger.info("requestImageCutout file:${fileUploadParam.file.absolutePath}")
            logger.info("requestImageCutout fileSize:${fileUploadParam.file.length()}")
        }

        // The upload runs only inside execute of the returned callback, not during this call.
        return object : BaseProgressStatefulCallBack<LocalMediaFileDesc>() {
            override fun execute() {
                val callHttpResponse = HttpUploadFileUtil.uploadFileDefault(
                    true,
                    IMAGE_AI_CUTOUT_URL,
                    fileUploadParam,
                    object : ProgressListener{
                        override fun update(
                            bytesRead: Long,
                            contentLength: Long,
                            done: Boolean
                        ) {
                            // upload progress is not reported
                        }

                    }
                )
                // The body is parsed as a JSON map, and a null parse leaves code and data empty,
                // which falls to the failure branch.
                callHttpResponse.onSuccess { httpResponse ->
                    val responseBody = JsonUtil.parseObject(
                        String(httpResponse.data), Map::class.java
                    )
                    val code = responseBody?.get("code")?.toString() ?: ""
                    val data = responseBody?.get("data")?.toString() ?: ""

                    when {
                        // For example, {"code":"200","data":"res/a.png"} gives format "png" and a
                        // URL of the host followed by "res/a.png".
                        code == "200" && data.isNotEmpty()-> {
                            val format = getFormatFromUrl(data)
                            val url = fillUrlIfNeed(data)
                            onImageCutSuccess(
                                resultUrl = url,
                                format = format,
                                uiCallBack = this
                            )
                        }
                        else -> {
                            // A missing or non-numeric code becomes 500, and the message falls
                            // back to an empty string.
                            val code = code.toIntOrNull() ?: HttpURLConnection.HTTP_INTERNAL_ERROR
                            val message = responseBody?.get("message")?.toString() ?: ""
                            invokeFailOnUiThread(code, message)
                        }
                    }
                }
                callHttpResponse.onFail { code, message ->
                    invokeFailOnUiThread(code, message)
                }
                callHttpResponse.execute()
            }
        }
    }

    private fun onImageCutSuccess(
        resultUrl: String,
        format: String,
        uiCallBack: BaseProgressStatefulCallBack<LocalMediaFileDesc>
    ) {
        // Runs on Dispatchers.IO for the network read and file write, and GlobalScope ties it to
        // no screen lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val inputStream = FileManagerHolder.networkFileManager.openUrl(resultUrl)
            // A null stream is reported as 404 with the URL in the message.
            if (inputStream == null) {
                uiCallBack.invokeFailOnUiThread(HttpURLConnection.HTTP_NOT_FOUND, "url not found:$resultUrl")
                return@launch
            }
            // Saved under the "Pictures" type with the extension taken from the result URL.
            val addFileResult = FileManagerHolder.fileManager.addFile(
                type = "Pictures",
                format = format,
                inputStream = inputStream
            )
            addFileResult.onSuccess { savePath ->
                val file = File(savePath)
                val uri = FileProviderHolder.getUriForFile(file)
                if (uri != null) {
                    // Success uses invokeSuccessThisThread, while every failure here goes through
                    // invokeFailOnUiThread.
                    uiCallBack.invokeSuccessThisThread(
                        LocalMediaFileDesc.create(uri.toString(), savePath, format)
                    )
                } else {
                    uiCallBack.invokeFailOnUiThread(HttpURLConnection.HTTP_NOT_FOUND, "file not found:$savePath")
                }
            }
            addFileResult.onFail { code, message ->
                uiCallBack.invokeFailOnUiThread(code, message)
            }
            addFileResult.execute()
        }
    }

    /**
     * Anything starting with "http", https included, is returned unchanged, and any other value is
     * appended to IMAGE_AI_CUTOUT_HOST.
     */
    private fun fillUrlIfNeed(url: String): String {
        return when {
            url.startsWith("http") -> url
            else -> "$IMAGE_AI_CUTOUT_HOST$url"
        }
    }

    /**
     * Returns the text after the last dot, so "res/a.png" gives "png". With no dot, lastIndexOf
     * returns -1, the index becomes 0 and the whole string comes back.
     */
    private fun getFormatFromUrl(url: String): String {
        val index = url.lastIndexOf(".") + 1
        return url.substring(index)
    }
}

/*
 * uploadFile wraps one upload in a StatefulCallBack whose execute() runs upload() either on
 * HttpUtil.executor, with results posted to the UI thread, or directly on the caller's thread,
 * with results delivered there. upload() builds the multipart form, streams the file through
 * ProgressFileBody so the ProgressListener sees each chunk, and sends the request with
 * HttpUtil.longTimeClient. A non-2xx status or any exception becomes a failure with
 * APIErrorCode.NET_ERROR and the exception text.
 */
package com.alnedex.android.basics.service.third.network

import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.service.bean.param.FileUploadParam
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Multipart upload: the file goes under the param's fileKey ("file" unless set), its other
 * fields as form fields. Success delivers the raw response; the caller reads the envelope.
 */
object HttpUploadFileUtil {
    private val logger: Logger = LoggerFactory.getLogger(HttpUploadFileUtil::class.java)

    /**
     * Does exactly what uploadFile does with the same arguments.
     */
    @JvmStatic
    fun uploadFileDefault(callBackOnUi: Boolean, url: String, param: FileUploadParam, listener: ProgressListener): StatefulCallBack<HttpResponse> {
        return uploadFile(callBackOnUi, url, param, listener)
    }

    @JvmStatic
    fun uploadFile(callBackOnUi: Boolean, url: String, param: FileUploadParam, listener: ProgressListener): StatefulCallBack<HttpResponse> {
        return object : BaseStatefulCallBack<HttpResponse>() {
            override fun execute() {
                val work = Runnable {
                    try {
                        val response = upload(url, param, listener)
                        if (callBackOnUi) invokeSuccessOnUiThread(response) else invokeSuccessThisThread(response)
                    } catch (e: Exception) {
                        logger.error("upload {} failed", url, e)
                        if (callBackOnUi) invokeFailOnUiThread(APIErrorCode.NET_ERROR, e.toString()) else invokeFailThisThread(APIErrorCode.NET_ERROR, e.toString())
                    }
                }
                // Without the UI thread the upload runs on the calling thread (FileAPI's ...InThisThread): its callers
                // read the result right after execute().
                if (callBackOnUi) HttpUtil.executor.execute(work) else work.run()
            }
        }
    }

    private fun upload(url: String, param: FileUploadParam, listener: ProgressListener): HttpResponse {
        val file = param.file
        val fileBody = ProgressFileBody(file, param.mimeType?.toMediaTypeOrNull(), listener)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(param.fileKey ?: "file", file.name, fileBody)
        // file_type, format and biz are sent only when set; type and uid are always sent, as 0
        // when never assigned.
        param.fileType?.let { builder.addFormDataPart("file_type", it.toString()) }
        param.format?.let { builder.addFormDataPart("format", it) }
        param.biz?.let { builder.addFormDataPart("biz", it) }
        builder.addFormDataPart("type", param.type.toString())
        builder.addFormDataPart("uid", param.uid.toString())
        val request = Request.Builder().url(url).post(builder.build()).build()
        // use closes the response on both the return and the throw; the long client gives 120 s
        // read and write timeouts for large files.
        HttpUtil.longTimeClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw java.io.IOException("http ${response.code}")
            }
            // A missing body becomes an empty array and a missing Content-Type an empty string,
            // never null.
            return HttpResponse(response.body?.bytes() ?: ByteArray(0), response.header("Content-Type") ?: "")
        }
    }

    /**
     * Streams the file and tells the listener how much has been written.
     */
    private class ProgressFileBody(
        private val file: java.io.File,
        private val type: MediaType?,
        private val listener: ProgressListener
    ) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            // total is read once, and done turns true only when written reaches it: a 20000-byte
            // file is reported as 8192, 16384, then 20000, and only the third call has done =
            // true.
            val total = contentLength()
            var written = 0L
            file.source().use { source ->
                while (true) {
                    // read moves up to 8192 bytes straight into the sink's buffer and returns -1
                    // at end of file; an empty file therefore produces no update at all.
                    val n = source.read(sink.buffer, 8192)
                    if (n < 0) break
                    written += n
                    sink.flush()
                    // The listener runs on the thread writing the request body, not on the UI
                    // thread.
                    listener.update(written, total, written == total)
                }
            }
        }
    }
}

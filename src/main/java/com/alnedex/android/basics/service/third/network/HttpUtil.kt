/*
 * Holds two OkHttpClient instances: client with a 10 s connect timeout and 15 s read/write
 * timeouts, and longTimeClient, built from it with 120 s read/write timeouts. execute() is the
 * blocking request path for the JSON helpers, and getSync and postJsonNowLongTime turn its
 * IOException or IllegalArgumentException into null. downloadFile runs downloadFileAtThisThread on
 * the shared pool and relays its progress and result through a BaseProgressStatefulCallBack, whose
 * invoke methods deliver on the UI thread.
 */
package com.alnedex.android.basics.service.third.network

import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger
import com.alibaba.fastjson.JSON
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The HTTP transport of the app (OkHttp). Requests made here block the calling thread; the
 * asynchronous callers run them on [executor].
 */
object HttpUtil {
    private val logger: Logger = LoggerFactory.getLogger(HttpUtil::class.java)

    const val JSON_TYPE = "application/json; charset=utf-8"
    const val TEXT_PLAIN_TYPE = "text/plain; charset=utf-8"

    /**
     * Only decides whether execute logs each response body as text.
     */
    private var DEBUG = false

    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * For uploads, downloads and slow server work (AI creation, tts).
     */
    val longTimeClient: OkHttpClient = client.newBuilder()
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * An unbounded cached pool: every concurrent request gets a thread, and idle threads are
     * reused; CommonHttpStatefulCallBack and the upload and download callers share it.
     */
    val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun setDEBUG(debug: Boolean) {
        DEBUG = debug
    }

    /**
     * Sends one request and returns the body; a status other than 2xx throws IOException.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun execute(method: String, url: String, type: String, data: ByteArray?, longTime: Boolean): HttpResponse {
        NetworkLogger.onStart(HttpUtil::class.java, method, url)
        // OkHttp rejects a body on GET, so GET gets none, which lets getSync pass an empty type.
        // Other methods always get a body (empty when data is null), with type as its
        // Content-Type.
        val body = if (method == "GET") null else (data ?: ByteArray(0)).toRequestBody(type.toMediaType())
        // A malformed URL makes the builder throw IllegalArgumentException here, before anything
        // is sent.
        val request = Request.Builder().url(url).method(method, body).build()
        (if (longTime) longTimeClient else client).newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                NetworkLogger.onEndError(HttpUtil::class.java, method, url, "http ${response.code}")
                throw IOException("http ${response.code}")
            }
            // The whole body is read into memory before the response is closed.
            val bytes = response.body?.bytes() ?: ByteArray(0)
            if (DEBUG) {
                logger.info("{} {} -> {}", method, url, String(bytes))
            }
            NetworkLogger.onEnd(HttpUtil::class.java, method, url)
            return HttpResponse(bytes, response.header("Content-Type") ?: "")
        }
    }

    /**
     * Null when the request fails.
     */
    @JvmStatic
    fun getSync(url: String): HttpResponse? {
        return try {
            // Only IOException and IllegalArgumentException become null; any other exception still
            // propagates to the caller.
            execute("GET", url, "", null, false)
        } catch (e: IOException) {
            logger.error("getSync {} failed", url, e)
            null
        } catch (e: IllegalArgumentException) {
            logger.error("getSync {} bad url", url, e)
            null
        }
    }

    /**
     * Posts args as JSON with the long timeouts, on this thread; null when the request fails.
     */
    @JvmStatic
    fun postJsonNowLongTime(url: String, args: Map<String, Any?>): HttpResponse? {
        return try {
            execute("POST", url, JSON_TYPE, JSON.toJSONString(args).toByteArray(), true)
        } catch (e: IOException) {
            logger.error("postJsonNowLongTime {} failed", url, e)
            null
        } catch (e: IllegalArgumentException) {
            logger.error("postJsonNowLongTime {} bad url", url, e)
            null
        }
    }

    /**
     * Downloads url into tempFile, then renames it to targetFile; success delivers targetFile.
     */
    @JvmStatic
    fun downloadFile(url: String, tempFile: String, targetFile: String): ProgressStatefulCallBack<String> {
        return object : BaseProgressStatefulCallBack<String>() {
            override fun execute() {
                // The download blocks a pool thread, while every progress update and the final
                // result are posted to the UI thread by the base callback.
                executor.execute {
                    val ok = downloadFileAtThisThread(url, tempFile, targetFile, object : ProgressListener {
                        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                            // done is ignored here; completion is signalled by invokeSuccess once
                            // the method returns true.
                            invokeProgressChange(bytesRead, contentLength)
                        }
                    })
                    if (ok) {
                        invokeSuccess(targetFile)
                    } else {
                        invokeFail(APIErrorCode.NET_ERROR, "download failed")
                    }
                }
            }
        }
    }

    /**
     * Blocks until the download ends; true when targetFile holds the whole body.
     */
    @JvmStatic
    fun downloadFileAtThisThread(url: String, tempFile: String, targetFile: String, listener: ProgressListener): Boolean {
        NetworkLogger.onStart(HttpUtil::class.java, url)
        val temp = File(tempFile)
        try {
            // Creates the temp file's folder and removes any old temp file before requesting.
            temp.parentFile?.mkdirs()
            temp.delete()
            val request = Request.Builder().url(url).get().build()
            longTimeClient.newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    NetworkLogger.onEndError(HttpUtil::class.java, url, "http ${response.code}")
                    // targetFile is left untouched on this path.
                    return false
                }
                // OkHttp reports -1 when the server sends no length, and listeners then receive -1
                // as the total.
                val length = body.contentLength()
                var read = 0L
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            // done stays false throughout the copy, even once read equals length;
                            // the single done = true call comes after the file is in place.
                            listener.update(read, length, false)
                        }
                    }
                }
                val target = File(targetFile)
                target.parentFile?.mkdirs()
                // Any existing target is replaced. renameTo can fail, for example across file
                // systems, so the fallback copies with overwrite and then deletes the temp file.
                target.delete()
                if (!temp.renameTo(target)) {
                    temp.copyTo(target, true)
                    temp.delete()
                }
                listener.update(read, length, true)
                NetworkLogger.onEnd(HttpUtil::class.java, url)
                return true
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by the listener or by copyTo, ends as false with
            // the temp file deleted.
            NetworkLogger.onEndError(HttpUtil::class.java, url, e.toString())
            temp.delete()
            return false
        }
    }
}

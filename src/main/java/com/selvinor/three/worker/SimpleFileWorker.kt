/*
 * Downloads a file from an http or https URL into a folder for its type under 3dmaterial, names it
 * by the MD5 of the URL, and reports the outcome through the listener.
 * invokePrepareWorkerAndDownLoad first reports success at once if a saved copy exists. Otherwise
 * it reports PREPARE, opens the response and reports WORKING, then writes the body into a temp
 * file under 3dtemp, copies it to the final path, deletes the temp file and reports success. A
 * base64 body is read fully into memory and decoded before writing, with no progress reports; any
 * other body is streamed in 8 KB chunks with percent progress. Failures use code 101 for a
 * non-http URL, FAIL_NETWORK when there is no response, and FAIL for any exception.
 */
package com.selvinor.three.worker

import android.util.Base64
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.inner.FileDeleteUtil
import com.callevex.android.inner.FileManagers
import com.callevex.android.inner.Md5Util2
import com.callevex.android.inner.MiscUtils
import com.callevex.android.inner.UrlFetcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * type names the subfolder under 3dmaterial, and base64 also switches the saved name to the .jpg
 * form.
 */
class SimpleFileWorker(
    private val j3oUrl: String,
    private val type: String,
    private val base64: Boolean, // 返回数据是否是 base64 的
    private val j3oFileAssembleResultListener: OnJ3oFileAssembleResultListener,
) : BaseWorker {

    companion object {

        var logger: Logger =
            LoggerFactory.getLogger(SimpleFileWorker::class.java)
    }

    /**
     * url 解析为文件 输出的本地名称
     */
    override fun urlToLocalFileName(): String {
        val extendName = j3oUrl.split(".").last()
        return "${Md5Util2.md5(j3oUrl)}.${extendName}"
    }

    /**
     * Gives the MD5 of the URL with a fixed .jpg extension, whatever the URL ends with; the
     * download uses it as the saved name when the body is base64.
     */
    fun urlToLocalFileName(base64: Boolean): String {
        return "${Md5Util2.md5(j3oUrl)}.jpg"
    }

    /**
     * url 解析为文件 输出的路径名称
     */
    override fun urlToLocalFilePath(): String {
        // Each type gets its own folder, such as 3dmaterial/voice for the text-to-audio download.
        val parentFile = AppPersistRepository.getInstance2().ensureDir("3dmaterial${File.separator}$type")
        return File(parentFile, urlToLocalFileName()).absolutePath
    }

    /**
     * Only existence counts as downloaded; the file's length and content are not read.
     */
    override fun isFileDownLoad(): Boolean {
        return File(urlToLocalFilePath()).exists()
    }

    /**
     * 开始下载三维文件
     */
    override fun invokePrepareWorkerAndDownLoad() {
        // When a saved copy exists, success is reported with no PREPARE or WORKING state change.
        if (isFileDownLoad()) {
            j3oFileAssembleResultListener.onJ3oFileAssembleSuccess(urlToLocalFilePath())
            return
        }

        // Any other scheme or a relative URL fails with code 101 before any state change.
        if (!j3oUrl.startsWith("http://") && !j3oUrl.startsWith("https://")) {
            j3oFileAssembleResultListener.onJ3oFileAssembleFail(101, "url异常")
            return
        }

        j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.PREPARE)
        MiscUtils.logInfo(StringBuilder("invokePrepareWorker start download j3oUrl:"), j3oUrl, logger)

        try {
            // The cast throws ClassCastException if the network file manager is not a UrlFetcher,
            // and the catch below reports that as FAIL.
            val urlFetcher = FileManagers.getNetworkFileManager() as UrlFetcher
            val urlFetchResult = urlFetcher.openResponse(j3oUrl)
            // A null response sends the FAIL_NETWORK state first and then a failure with that
            // state's code, 110.
            if (urlFetchResult == null) {
                j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.FAIL_NETWORK)
                j3oFileAssembleResultListener.onJ3oFileAssembleFail(ThreeDimenAssembleState.FAIL_NETWORK.code, "Down load file exception!")
                return
            } else {
                // The !! throws NullPointerException when the response has no body, which the
                // catch reports as FAIL.
                val j3oInputStream = urlFetchResult.bodyStream!!
                j3oFileAssembleResultListener.onJ3oFileStateChange(ThreeDimenAssembleState.WORKING)
                val contentLength = urlFetchResult.contentLength

                var fileName = urlToLocalFileName()
                if (base64) {
                    fileName = urlToLocalFileName(true)
                }
                // The temp file lives in 3dtemp with a tmp_ prefix, so an unfinished download
                // never sits at the path that isFileDownLoad checks.
                val tmpFile = "tmp_${fileName}"
                val tmpR =
                    AppPersistRepository.getInstance2().ensureFile("3dtemp", tmpFile)

                if (base64) {
                    // available() only counts bytes readable without blocking, so it just sizes
                    // the starting buffer; the buffer grows as copyTo writes, with 8192 as the
                    // floor.
                    val len = Math.max(8192, j3oInputStream.available()) //最小8KB

                    val bytes = ByteArrayOutputStream(len)
                    j3oInputStream.use { it.copyTo(bytes) }

                    //base64 解码
                    val decode = Base64.decode(bytes.toByteArray(), Base64.DEFAULT)
                    // Decoding needs the whole body, so the encoded and decoded bytes are both in
                    // memory; a malformed body throws IllegalArgumentException, which is reported
                    // as FAIL.
                    val out = FileOutputStream(tmpR) // Make sure you close all streams.
                    out.use {
                        it.write(decode)
                    }
                } else {
                    val `in` = j3oInputStream
                    `in`.use { _ ->
                        val out = FileOutputStream(tmpR) // Make sure you close all streams.
                        out.use {
                            // read returns -1 at the end of the stream, which ends the loop.
                            val buf = ByteArray(8192)
                            var n = `in`.read(buf)
                            var downloadProgress = 0L //  already download ~~
                            while (n >= 0) {
                                out.write(buf, 0, n)
                                downloadProgress += n
                                n = `in`.read(buf)

//                            拼装进度
                                if (contentLength > 0) {
                                    // Progress is a percent of contentLength: 4096 of 16384 bytes
                                    // gives 25. It is sent once per chunk and skipped when the
                                    // length is not positive.
                                    val progress = downloadProgress * 1f * 100 / contentLength
                                    j3oFileAssembleResultListener.onJ3oFileAssembleProgress(progress.toInt())
                                }
                            }
                        }
                    }
                }


                // The final file is created in the same type folder that urlToLocalFilePath points
                // to, under the chosen name.
                val realFile = AppPersistRepository.getInstance2()
                    .ensureFile("3dmaterial${File.separator}$type", fileName)

                logger.info("invokePrepareWorker j3oInputStream.copyTo file length:${tmpR.length()}")
                // The temp file is copied and then deleted, and the listener gets the final file's
                // absolute path.
                FileDeleteUtil.copyFile(tmpR, realFile, true)
                tmpR.delete()
                j3oFileAssembleResultListener.onJ3oFileAssembleSuccess(realFile.absolutePath)
            }

        } catch (e: Exception) {
            // Any exception from fetching, decoding or writing ends here, and the listener gets
            // FAIL (111) with the exception message, which may be null.
            logger.error("download j3o file error!", e)
            j3oFileAssembleResultListener.onJ3oFileAssembleFail(ThreeDimenAssembleState.FAIL.code, e.message)
        }

    }
}

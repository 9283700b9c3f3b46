/*
 * Fetches remote resources, or decodes Base64 text, off the main thread and hands the results back
 * on the main thread through callbacks. download takes a file extension from the URL path and
 * delegates to downloadWithFileName, which streams the response into a file under
 * 3dmaterial/custom. downloadWithBase64Data writes decoded bytes to the same folder. urlToBase64
 * and urlToBitmap keep the data in memory instead. Each public method schedules its work with
 * AppScheduling.runInBackground and reports back through AppScheduling.runOnMain, where the
 * private notify helpers turn an exception into a message string.
 */
package com.brinotia.threedimen.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.callevex.android.inner.AppScheduling
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object SaveUrlUtil {

    /**
     * Example: a URL whose path is /models/chair.obj yields the extension obj and a file named
     * after the current milliseconds, such as <millis>.obj. When no extension is found, the method
     * returns without calling the callback at all.
     */
    fun download(urlString: String, callback: DownloadCallback) {
        val fileExtension = getFileExtensionFromUrl(urlString)
        if (null == fileExtension) {
            return
        }
        downloadWithFileName(urlString, generateUniqueFileName(fileExtension), callback)
    }

    fun downloadWithBase64Data(base64Data: String, callback: DownloadCallback) {
        AppScheduling.runInBackground(Runnable {
            try {
                // Malformed Base64 throws IllegalArgumentException, which the catch below reports
                // through onDownloadFailed.
                val data = Base64.decode(base64Data, Base64.DEFAULT)

                // The extension is always jpg, whatever the decoded bytes contain, and the file
                // goes in the same 3dmaterial/custom folder that downloadWithFileName uses.
                val outputFile =
                    AppPersistRepository.getInstance2().ensureFile(
                        "3dmaterial" + File.separator + "custom",
                        generateUniqueFileName("jpg")
                    )

                FileOutputStream(outputFile).use { outputStream ->
                    outputStream.write(data)
                    outputStream.flush()
                }

                // Results are posted to the main thread, so callers can update views directly; the
                // callback receives the file's absolute path.
                AppScheduling.runOnMain {
                    notifyBase64DownloadComplete(callback, outputFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppScheduling.runOnMain {
                    notifyDownloadFailed(callback, e)
                }

            }
        })
    }

    /**
     * The caller chooses fileName. FileOutputStream opens the file without append, so an existing
     * file of that name in 3dmaterial/custom is truncated and replaced.
     */
    fun downloadWithFileName(urlString: String, fileName: String, callback: DownloadCallback) {
        AppScheduling.runInBackground(Runnable {
            try {
                val url = URL(urlString)
                val connection = url.openConnection()
                val inputStream = BufferedInputStream(connection.getInputStream())
                val outputFile =
                    AppPersistRepository.getInstance2().ensureFile(
                        "3dmaterial" + File.separator + "custom",
                        fileName
                    )

                val outputStream = FileOutputStream(outputFile)
                // Copies in 4096-byte chunks. read returns -1 only at end of stream and may fill
                // less than the buffer, so only the first count bytes are written each pass.
                val data = ByteArray(4096)
                var count: Int
                while ((inputStream.read(data).also { count = it }) != -1) {
                    outputStream.write(data, 0, count)
                }

                outputStream.close()
                inputStream.close()
                // Both streams are closed before the callback is posted, so the file is complete
                // when onDownloadComplete receives its path.
                AppScheduling.runOnMain {
                    notifyFileDownloadComplete(
                        callback,
                        outputFile
                    )
                }
            } catch (e: Exception) {
                // Any exception here, such as a malformed URL, a connection error or a write
                // error, reaches the caller as onDownloadFailed on the main thread.
                e.printStackTrace()
                AppScheduling.runOnMain {
                    notifyFileDownloadFailed(callback, e)
                }
            }
        })
    }

    private fun generateUniqueFileName(extension: String): String {
        return "${System.currentTimeMillis()}.$extension"
    }

    /**
     * Only the URL path is examined, so a query such as ?size=large is ignored and the path
     * /a/b.png gives png. A URL that cannot be parsed is caught and also yields null.
     */
    private fun getFileExtensionFromUrl(urlString: String): String? {
        return try {
            val url = URL(urlString)
            val path = url.path
            val lastDot = path.lastIndexOf('.')
            // 如果没有找到点，或者点在路径的最后一个字符位置，则认为没有扩展名
            if (lastDot != -1 && lastDot < path.length - 1) {
                path.substring(lastDot + 1)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * The whole response body is buffered in memory before encoding, so memory use grows with the
     * body size.
     */
    fun urlToBase64(urlString: String, callback: Base64Callback) {
        AppScheduling.runInBackground(Runnable {
            try {
                val url = URL(urlString)
                val urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()

                val inputStream = BufferedInputStream(urlConnection.inputStream)
                val buffer = ByteArrayOutputStream()

                var bytesRead: Int
                val bytes = ByteArray(1024)
                while ((inputStream.read(bytes).also { bytesRead = it }) != -1) {
                    buffer.write(bytes, 0, bytesRead)
                }

                // With Base64.DEFAULT, the encoded string contains a line break after every 76
                // characters.
                val encodedBase64 =
                    Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT)
                // The result is posted before the streams are closed; the encoded string no longer
                // depends on them.
                AppScheduling.runOnMain {
                    notifyBase64Encoded(
                        callback,
                        encodedBase64
                    )
                }

                inputStream.close()
                buffer.close()
            } catch (e: IOException) {
                e.printStackTrace()
                AppScheduling.runOnMain {
                    notifyBase64Failed(
                        callback,
                        e
                    )
                }
            }
        })
    }


    /**
     * The image is decoded straight from the connection stream, with no intermediate buffer or
     * file.
     */
    fun urlToBitmap(urlString: String, callback: BitmapCallback) {
        AppScheduling.runInBackground(Runnable {
            try {
                val url = URL(urlString)
                val urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()

                val inputStream = BufferedInputStream(urlConnection.inputStream)
                val bitmap = BitmapFactory.decodeStream(inputStream)

                AppScheduling.runOnMain {
                    notifyBitmapLoaded(callback, bitmap)
                }

                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                AppScheduling.runOnMain {
                    notifyBitmapFailed(callback, e)
                }
            }
        })
    }


    /**
     * Every failure helper falls back to the same fixed text when the exception has no localized
     * message.
     */
    private fun notifyBitmapFailed(callback: BitmapCallback, e: IOException) {
        callback.onBitmapFailed(e.localizedMessage ?: "Unknown error occurred")
    }

    private fun notifyBitmapLoaded(callback: BitmapCallback, bitmap: Bitmap) {
        callback.onBitmapLoaded(bitmap)
    }

    private fun notifyBase64Failed(callback: Base64Callback, e: IOException) {
        callback.onBase64Failed(e.localizedMessage ?: "Unknown error occurred")
    }

    private fun notifyBase64Encoded(callback: Base64Callback, result: String) {
        callback.onBase64Encoded(result)
    }

    /**
     * This helper and notifyDownloadFailed behave the same; one serves the URL download and the
     * other the Base64 write. The two completion helpers likewise both report the absolute path.
     */
    private fun notifyFileDownloadFailed(callback: DownloadCallback, e: Exception) {
        callback.onDownloadFailed(e.localizedMessage ?: "Unknown error occurred")
    }

    private fun notifyBase64DownloadComplete(callback: DownloadCallback, file: File) {
        callback.onDownloadComplete(file.absolutePath)
    }

    private fun notifyDownloadFailed(callback: DownloadCallback, e: Exception) {
        callback.onDownloadFailed(e.localizedMessage ?: "Unknown error occurred")
    }

    private fun notifyFileDownloadComplete(callback: DownloadCallback, file: File) {
        callback.onDownloadComplete(file.absolutePath)
    }
}

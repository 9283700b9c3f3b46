/*
 * Turns URLs into local file paths through Glide's file loading and cache, and can copy the result
 * under the app's downloads directory with a file extension added. It also saves raw input streams
 * as timestamped files. Each async method returns a BaseFileStatefulCallBack whose execute()
 * starts the work, and the outcome arrives through invokeSuccess or invokeFail. The Sync variants
 * block on a Glide future, so they must run off the main thread. Every Glide fetch is wrapped in
 * NetworkLogger onStart and then onEnd or onEndError calls.
 */
package com.callevex.android.file.manager.impl.glide

import android.content.Context
import android.os.Environment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.io.Streams
import com.callevex.android.file.manager.IFileManager
import com.callevex.android.file.manager.callback.BaseFileStatefulCallBack
import com.callevex.android.file.manager.callback.FileStatefulCallBack
import com.callevex.android.file.manager.impl.glide.preload.GlideFilePreLoader
import com.callevex.android.file.manager.impl.logger.NetworkLogger
import com.callevex.android.file.manager.impl.util.FileFormatUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class GlideFileManager(private val context: Context) : IFileManager {
    companion object {
        internal val logger = LoggerFactory.getLogger(GlideFileManager::class.java)!!
        private val networkLogger = LoggerFactory.getLogger("NetworkLogger")!!
    }
    /**
     * Shared root for extension-bearing copies; requestForLocalPathWithFormat,
     * requestForLocalPathWithFormatSync and testForLocalPathWithFormatSync all read and write
     * here.
     */
    private val  formatFileRoot = File(
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
        "format_file_base"
    )

    private val filePreLoader = GlideFilePreLoader()

    // Path under formatFileRoot that carries the given file extension
    internal fun ensureFormatFile(name: String, format: String): File {
        // The extension is appended to the whole source name. A source called "abc" with format
        // "png" becomes format_file_base/abc.png.
        val targetFile = File(formatFileRoot, "$name.$format")
        // The parent is always formatFileRoot, so this creates the root folder on first use.
        if (!targetFile.parentFile.exists()) {
            targetFile.parentFile.mkdirs()
        }
        return targetFile
    }

    /**
     * Nothing is fetched until the caller invokes execute() on the returned callback.
     */
    override fun requestForLocalPath(url: String): FileStatefulCallBack {
        return object : BaseFileStatefulCallBack() {
            override fun execute() {
                logger.info("requestForLocalPath url:${url}")
                executeDownloadFile(url, this)
            }
        }
    }

    /**
     * Two callbacks are chained here: the inner one downloads, and the outer one reports only
     * after the extension copy is in place.
     */
    override fun requestForLocalPathWithFormat(url: String): FileStatefulCallBack {
       return object: BaseFileStatefulCallBack(){
            override fun execute() {
                logger.info("requestForLocalPath url:${url}")
                // The format is resolved before the download starts, so every copy for this URL
                // uses the same extension.
                val format = FileFormatUtil.getFormatByUrl(url)
                object:BaseFileStatefulCallBack(){
                    override fun execute() {
                        executeDownloadFile(url, this)
                    }
                }.onSuccess {
                    val source =  File(it)
                    val targetFile = ensureFormatFile(source.name, format)
                    try {
                        // Only the file length is compared, so a same-size target is reused
                        // without copying. When a copy is made, overwrite=true replaces a stale
                        // file.
                        if(!targetFile.exists() || targetFile.length() != source.length()) {
                            source.copyTo(targetFile, true)
                        }
                    } catch (e: Exception) {
                        logger.error("requestForLocalPathWithFormat copy url:${url}", e)
                        // Copy errors are reported as code 500, with an empty message if the
                        // exception has none. The early return stops a success from also being
                        // sent.
                        invokeFail(500, e.message ?: "")
                        return@onSuccess
                    }
                    invokeSuccess(targetFile.absolutePath)
                }.onFail { code, message ->
                    invokeFail(code, message)
                }.execute()
            }
        }
    }

    /**
     * Returns null when the download fails, but exceptions from the copy step are not caught and
     * reach the caller.
     */
    override fun requestForLocalPathWithFormatSync(url: String): String? {
        val format = FileFormatUtil.getFormatByUrl(url)
        val path = executeDownloadFileSync(url)
        if(path != null) {
            val source =  File(path)
            val targetFile = ensureFormatFile(source.name, format)
            if(!targetFile.exists() || targetFile.length() != source.length()) {
                source.copyTo(targetFile, true)
            }
            return targetFile.absolutePath
        }
        return null
    }

    /**
     * A read-only probe that never downloads or copies. It returns a path only when Glide already
     * has the URL cached and a same-length formatted copy already exists.
     */
    override fun testForLocalPathWithFormatSync(url: String): String? {
        val format = FileFormatUtil.getFormatByUrl(url)
        if(hasCache(url)) {
            // hasCache has just succeeded, so this lookup is expected to be served from Glide's
            // cache.
            val path = executeDownloadFileSync(url)
            if(path != null) {
                val source =  File(path)
                val targetFile = ensureFormatFile(source.name, format)
                if(targetFile.exists() && targetFile.length() == source.length()) {
                    return targetFile.absolutePath
                }
            }
        }
        return null
    }

    /**
     * Deletes whatever file Glide resolves for the URL. If the URL is not cached, this first
     * triggers a download. Failures are only logged.
     */
    override fun removeUrlFile(url: String) {
        object : BaseFileStatefulCallBack() {
            override fun execute() {
                executeDownloadFile(
                    url, this
                )
            }
        }.onSuccess {
            removeFile(it)
        }.onFail { code, message ->
            logger.info("removeUrlFile fail for executeDownloadFile failed: code:$code, message:$message")
        }.execute()
    }

    override fun addFile(type: String, format: String, inputStream: InputStream): FileStatefulCallBack {
        return object : BaseFileStatefulCallBack() {
            override fun execute() {
                // The work runs in GlobalScope on Dispatchers.IO, so invokeSuccess and invokeFail
                // are called from a background thread and are not tied to any lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    val file: File
                    try {
                        val context = ContextHolder.getAppContext()
                        // The name is the current time in milliseconds plus the format, for
                        // example <millis>.jpg. Two calls in the same millisecond with the same
                        // format get the same name.
                        val fileName = "${System.currentTimeMillis()}.${format}"
                        // type selects the app's external files subdirectory. Files are stored
                        // under its user_resource folder.
                        val rootDir = context.getExternalFilesDir(type)
                        val targetPhotoDir = File(rootDir, "user_resource")
                        if(!targetPhotoDir.exists()) {
                            targetPhotoDir.mkdirs()
                        }
                        file =  File(targetPhotoDir, fileName)
                        Streams.writeTo(inputStream, FileOutputStream(file))
                    } catch (e: Exception) {
                        logger.error("addFile", e)
                        // Any write error becomes code 500. The return stops invokeSuccess from
                        // running with an unassigned file.
                        invokeFail(500, e.message ?: "")
                        return@launch
                    }
                    invokeSuccess(file.absolutePath)
                }
            }
        }
    }

    /**
     * Blocking version of addFile that uses the same naming and folders. Any Throwable is logged
     * and turned into null.
     */
    override fun addFileSync(type: String, format: String, inputStream: InputStream): String? {
        try {
            val context = ContextHolder.getAppContext()
            val fileName = "${System.currentTimeMillis()}.${format}"
            val rootDir = context.getExternalFilesDir(type)
            val targetPhotoDir = File(rootDir, "user_resource")
            if(!targetPhotoDir.exists()) {
                targetPhotoDir.mkdirs()
            }
            val file =  File(targetPhotoDir, fileName)
            Streams.writeTo(inputStream, FileOutputStream(file))
            return file.absolutePath
        } catch (e: Throwable) {
            logger.error("addFileSync", e)
            return null
        }
    }

    /**
     * A missing file is only logged with a warning, and the result of delete() is ignored.
     */
    override fun removeFile(path: String) {
        val file = File(path)
        if(file.exists()) {
            file.delete()
        } else {
            logger.warn("remove file fail for not exist, path:$path")
        }
    }

    /**
     * Blocks the calling thread until Glide hands back the downloaded or cached file. Any failure
     * is logged and returns null.
     */
    override fun requestForLocalPathSync(url: String): String? {
        try {
            NetworkLogger.onStart(GlideFileManager::class.java, url)
            val file = Glide.with(ContextHolder.getAppContext())
                .asFile()
                .load(url)
                .submit()
                .get()
            val path = file.absolutePath
            NetworkLogger.onEnd(GlideFileManager::class.java, url)
            return path
        } catch (e: Throwable) {
            NetworkLogger.onEndError(GlideFileManager::class.java, url, e.message ?: "")
            logger.error("requestForLocalPathSync url:${url}", e)
        }
        return null
    }

    override fun preloadByStreamSync(url: String, inputStream: InputStream): Boolean {
        return filePreLoader.preloadByStreamSync(ContextHolder.getAppContext(), url, inputStream)
    }

    /**
     * With onlyRetrieveFromCache, Glide fails instead of fetching from the network. Any exception,
     * including a cache miss, is treated as false.
     */
    override fun hasCache(url: String): Boolean {
        return try {
            val file = Glide.with(ContextHolder.getAppContext())
                .asFile()
                .load(url)
                .onlyRetrieveFromCache(true)
                .submit()
                .get()
            file != null
        } catch (e: Throwable) {
           false
        }
    }

    /**
     * Glide runs the request asynchronously, and the outcome is delivered only through the
     * listener to the given callback.
     */
    internal fun executeDownloadFile(url: String, baseFileStatefulCallBack: BaseFileStatefulCallBack) {
        NetworkLogger.onStart(GlideFileManager::class.java, url)
        Glide.with(ContextHolder.getAppContext())
            .asFile()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    NetworkLogger.onEndError(GlideFileManager::class.java, url, e?.message ?: "")
                    // Every load failure is reported with code 500 and the GlideException message,
                    // or an empty string.
                    baseFileStatefulCallBack.invokeFail(500, e?.message ?: "")
                    // Returning true marks the event as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    NetworkLogger.onEnd(GlideFileManager::class.java, url)
                    val file = resource
                    if (file != null) {
                        baseFileStatefulCallBack.invokeSuccess(file.absolutePath)
                    } else {
                        baseFileStatefulCallBack.invokeFail(500, "resource not found")
                    }
                    // Returning true here likewise consumes the result, so the listener is the
                    // only consumer.
                    return true
                }
            }).submit()
    }

    /**
     * Same blocking fetch as requestForLocalPathSync, but failures are recorded only in
     * NetworkLogger. Used by the format and test methods, which treat null as "no file".
     */
    private fun executeDownloadFileSync(url: String): String? {
        try {
            NetworkLogger.onStart(GlideFileManager::class.java, url)
            val file = Glide.with(ContextHolder.getAppContext())
                .asFile()
                .load(url)
                .submit()
                .get()
            val path = file.absolutePath
            NetworkLogger.onEnd(GlideFileManager::class.java, url)
            return path
        } catch (e: Throwable) {
            NetworkLogger.onEndError(GlideFileManager::class.java, url, e.message ?: "")
        }
        return null
    }

}

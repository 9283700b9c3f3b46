/*
 * Downloads URLs one at a time through the Glide-backed file manager. Queued URLs wait in
 * pendingUrls, scheduleNext moves one into activeUrls and runs this Runnable on
 * SchedulerCompanion, and run copies the fetched file to a name with the URL's extension. run then
 * reports the path or an error to every listener and starts the next URL. Both sets are
 * copy-on-write, and the moves between them happen inside the synchronized scheduleNext.
 */
package com.alnedex.android.direct.service.service.download

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.brinotia.pieces.R
import com.callevex.android.inner.FileDeleteUtil
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.file.manager.impl.glide.GlideFileManager
import com.callevex.android.inner.LoadCallback
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.SchedulerCompanion
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DownloadFileService : BaseSingleInstanceService(), Runnable {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(DownloadFileService::class.java)
    }

    // 下载中的作业
    private val activeUrls: MutableSet<String> = CopyOnWriteArraySet()

    // 需要进行下载的资源
    private val pendingUrls: MutableSet<String> = CopyOnWriteArraySet()

    private val callbacks: MutableSet<SimpleFileDownloadParamCallBack> = CopyOnWriteArraySet()

    /**
     * Queues url unless it is already downloading or queued; listeners hear its result.
     */
    fun download(url: String) {
        // A URL that is already active or queued is not added again, so repeated requests lead to
        // a single download and a single round of callbacks.
        if (!downloading(url)) {
            pendingUrls.add(url)
            scheduleNext()
        }
    }

    /** True while url is active or waiting in the queue. */
    fun downloading(url: String): Boolean = activeUrls.contains(url) || pendingUrls.contains(url)

    fun listenProgress(listener: SimpleFileDownloadParamCallBack) {
        callbacks.add(listener)
    }

    fun unListen(listener: SimpleFileDownloadParamCallBack) {
        callbacks.remove(listener)
    }

    /**
     * The downloaded copy of url (with its format's extension) if one is already cached; never
     * downloads.
     */
    fun localPath(url: String): String? = (FileManagerHolder.fileManager as GlideFileManager).testForLocalPathWithFormatSync(url)

    @Synchronized
    private fun scheduleNext() {
        // A new download starts only when none is active. Because CopyOnWriteArraySet iterates in
        // insertion order, the oldest queued URL goes first.
        if (activeUrls.isEmpty() && pendingUrls.isNotEmpty()) {
            val next: String = pendingUrls.first()
            pendingUrls.remove(next)
            activeUrls.add(next)
            SchedulerCompanion.execute(this)
        }
    }

    override fun run() {
        // If no URL is active there is nothing to do.
        val url: String = activeUrls.firstOrNull() ?: return

        var downloadUri: String? = null

        val fileManager = FileManagerHolder.fileManager as GlideFileManager
        // The extension is the text after the last dot. For example, "…/clip.mp4" gives "mp4"; a
        // URL with no dot gives the whole URL, since lastIndexOf returns -1.
        val ext: String = url.substring(url.lastIndexOf('.') + 1)
        val file = fileManager.requestForLocalPathSync(url)
        if (file != null) {
            val downSource = File(file)
            val formatFile = fileManager.ensureFormatFile(downSource.name, ext)
            val cachePath: String? = formatFile.let {
                val cacheFile = it
                // The copy is made only if the formatted file is missing or its length differs
                // from the downloaded one; a file of equal length is reused.
                if (!cacheFile.exists() || cacheFile.length() != downSource.length()) {
                    FileDeleteUtil.copyFile(downSource, cacheFile, true)
                }
                cacheFile.absolutePath
            }
            downloadUri = cachePath
        }
        val path = downloadUri

        // 回调
        if (path != null) {
            callbacks.forEach { callback -> callback.onSuccess(url, path) }
            logger.info("run download url success url=$url path=$path")
        } else {
            // Without a local file, every listener gets code 900 with the network error text.
            callbacks.forEach { callback ->
                callback.onFail(url, 900, ResourceUtils2.getString2(R.string.network_error))
            }
        }
        logger.info("run download url finish url=$url")

        // The URL stays active until all callbacks have run, so downloading(url) is true inside
        // them.
        activeUrls.remove(url)
        if (activeUrls.isEmpty()) {
            scheduleNext()
        } else {
            SchedulerCompanion.execute(this)
        }
    }
}

/*
 * Processes one zip for the listener, reporting WORKING first. It gets a local file, downloading
 * http URLs, then reads content_desc.json into a ZipAssembleDesc. Each listed entry whose URL is
 * not cached yet is streamed to NetworkFileHolder.preloadFile. Success ends in FINISH. A missing
 * download gives FAIL_NETWORK, while a missing desc or any exception gives FAIL_CONTENT_DESC.
 */
package com.brinotia.android.media.zip.assemble.service.main.worker

import com.brinotia.android.media.zip.assemble.ZipAssembleManifest
import com.brinotia.android.media.zip.assemble.bean.ZipAssembleDesc
import com.brinotia.android.media.zip.assemble.bean.service.ZipAssembleFileState
import com.brinotia.client.os.layer.data.json.JSONUtil
import com.brinotia.client.os.layer.data.network.file.NetworkFileHolder

import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

import org.slf4j.LoggerFactory

class ZipAssembleWorker(
    private val zipUrl: String,
    private val zipAssembleFileStateListener: ZipAssembleFileStateListener
) {
    companion object {
        private val logger = LoggerFactory.getLogger(ZipAssembleWorker::class.java)
    }

    fun run() {
        zipAssembleFileStateListener.onAssembleFileStateChange(zipUrl, ZipAssembleFileState.WORKING)
        // Any URL starting with "http", so "https" too, is downloaded. Anything else is opened as
        // a local path.
        val zipLocalFile: File? = if (zipUrl.startsWith("http")) {
            NetworkFileHolder.downloadFile(zipUrl)
        } else {
            File(zipUrl)
        }
        // Only the download can give null. File(zipUrl) is never null, so a missing local file
        // fails in ZipFile and ends in onFailure instead.
        if (zipLocalFile == null) {
            zipAssembleFileStateListener.onAssembleFileStateChange(zipUrl, ZipAssembleFileState.FAIL_NETWORK)
            return
        }
        // Opening, reading and preloading all run inside runCatching, so an exception from any of
        // them, preloadFile included, is logged and reported as FAIL_CONTENT_DESC.
        runCatching {
            ZipFile(zipLocalFile).use { zipFile ->
            val contentDesc = readDesc(zipFile)
            if (contentDesc == null) {
                zipAssembleFileStateListener.onAssembleFileStateChange(zipUrl, ZipAssembleFileState.FAIL_CONTENT_DESC)
                // This returns from run itself, and use still closes the zip.
                return
            }
            // Only entries whose URL is not cached yet get preloaded
            val fileUrlMap = mutableMapOf<String, String>()
            // Keyed by entry name, so a later duplicate name overwrites the earlier URL. For
            // example, a.png→u1 and b.png→u2 with u1 cached gives {b.png: u2}.
            for (file in contentDesc.file_list) {
                if (!NetworkFileHolder.hasCache(file.url)) {
                    fileUrlMap[file.name] = file.url
                }
            }
            readItemStream(zipFile, fileUrlMap) { url, stream ->
                NetworkFileHolder.preloadFile(url, stream)
            }
            // Reached only after every matching entry has been passed to preloadFile.
            zipAssembleFileStateListener.onAssembleFileStateChange(zipUrl, ZipAssembleFileState.FINISH)
            }
        }.onFailure {
            logger.error("run zipLocalFile:" + zipLocalFile.absolutePath, it)
            zipAssembleFileStateListener.onAssembleFileStateChange(zipUrl, ZipAssembleFileState.FAIL_CONTENT_DESC)
        }
    }

    /**
     * Parses the first entry named content_desc.json and returns null when no entry has that name.
     * The reader's use closes that entry's stream.
     */
    private fun readDesc(zipFile: ZipFile): ZipAssembleDesc? {
        for (entry in zipFile.entries()) {
            if (ZipAssembleManifest.CONTENT_DESC_FILE_NAME == entry.name) {
                val stream = zipFile.getInputStream(entry)
                val json = stream.bufferedReader().use { it.readText() }
                return JSONUtil.parseObjectByClass(json, ZipAssembleDesc::class.java)
            }
        }
        return null
    }

    // Passes each entry named in fileUrlMap to customer together with its URL
    private fun readItemStream(
        zipFile: ZipFile,
        fileUrlMap: Map<String, String>,
        customer: (url: String, stream: InputStream) -> Unit
    ) {
        // The desc entry is never preloaded, even if the map names it. Map names with no matching
        // entry are silently ignored.
        for (entry in zipFile.entries()) {
            if (ZipAssembleManifest.CONTENT_DESC_FILE_NAME == entry.name) {
                continue
            }
            val itemUrl = fileUrlMap[entry.name]
            if (itemUrl != null) {
                val stream = zipFile.getInputStream(entry)
                customer(itemUrl, stream)
            }
        }
    }
}

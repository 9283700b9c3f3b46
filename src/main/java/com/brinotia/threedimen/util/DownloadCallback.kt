package com.brinotia.threedimen.util

/**
 * Result of SaveUrlUtil's downloads, delivered on the main thread.
 */
interface DownloadCallback {
    fun onDownloadComplete(filePath: String)

    fun onDownloadFailed(message: String)
}

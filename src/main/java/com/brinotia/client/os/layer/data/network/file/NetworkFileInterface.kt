/*
 * Contract behind NetworkFileHolder for per-URL download, stream preload and cache lookup.
 */
package com.brinotia.client.os.layer.data.network.file

import java.io.File
import java.io.InputStream

interface NetworkFileInterface {
    fun hasCache(url: String): Boolean
    fun downloadFile(url: String): File?
    fun preloadFile(url: String, inputStream: InputStream): Boolean
}

/*
 * Routes URL-keyed file download, stream preloading and cache checks to the NetworkFileInterface
 * set through Register, which has to run first. Before that, downloadFile returns null and
 * preloadFile and hasCache return false.
 */
package com.brinotia.client.os.layer.data.network.file

import java.io.File
import java.io.InputStream

class NetworkFileHolder {

    companion object {
        /**
         * Shared by every caller through the companion and replaced by each register call.
         */
        private var callInterface: NetworkFileInterface? = null

        fun downloadFile(url: String): File? {
            return callInterface?.downloadFile(url)
        }

        fun preloadFile(url: String, inputStream: InputStream): Boolean {
            return callInterface?.preloadFile(url, inputStream) ?: false
        }

        fun hasCache(url: String): Boolean {
            return callInterface?.hasCache(url) ?: false
        }
    }

    class Register {
        companion object {
            fun register(networkFileInterface: NetworkFileInterface) {
                callInterface = networkFileInterface
            }
        }
    }
}

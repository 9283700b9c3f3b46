package com.brinotia.threedimen.util

/**
 * Result of SaveUrlUtil.urlToBase64, delivered on the main thread.
 */
interface Base64Callback {
    fun onBase64Encoded(base64: String)

    fun onBase64Failed(message: String)
}

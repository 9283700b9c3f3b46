package com.callevex.android.library.util

import java.security.MessageDigest

object Md5Util {

    /**
     * The MD5 of text's UTF-8 bytes as 32 lowercase hex digits.
     */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}

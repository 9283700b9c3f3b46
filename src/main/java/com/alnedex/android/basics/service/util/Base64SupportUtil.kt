/*
 * Decodes a string as Base64 and returns the text only when encoding it again reproduces the input
 * exactly.
 */
package com.alnedex.android.basics.service.util

import android.util.Base64

class Base64SupportUtil {
    companion object {
        fun tryDecodeBase64(content: String) : String? {
            try {
                // 使用 Base64 解码内容
                val decodeByte = Base64.decode(content, Base64.NO_WRAP)
                val decodeString = String(decodeByte)
                // This round trip rejects input that decodes leniently or whose bytes do not
                // survive conversion to a String, because the re-encoded form then differs.
                val encodeCheckBase64 = Base64.encodeToString(decodeString.toByteArray(), Base64.NO_WRAP)
                val isBase64Str = content == encodeCheckBase64
                return if (isBase64Str) {
                    decodeString
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }
    }
}

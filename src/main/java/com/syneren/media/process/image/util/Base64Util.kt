/*
 * Encodes a string's UTF-8 bytes as Base64, removing newlines and '=' padding, e.g. "ab" gives
 * "YWI".
 */
package com.syneren.media.process.image.util

import android.util.Base64

class Base64Util {

	companion object {
		fun base64(source: String): String {
			val result = Base64.encodeToString(source.toByteArray(), Base64.DEFAULT)
			return result.replace("\n", "").replace("=", "")
		}
	}
}

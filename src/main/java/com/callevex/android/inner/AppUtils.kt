/*
 * Gives Java callers a static form of the String encrypt extension.
 */
package com.callevex.android.inner

object AppUtils {
    @JvmStatic
    fun encrypt(text: String): String = text.encrypt()
}

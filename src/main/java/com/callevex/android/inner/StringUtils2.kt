package com.callevex.android.inner

/**
 * Null-safe blank checks for strings.
 */
object StringUtils2 {
    @JvmStatic
    fun isEmptyOrBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()
}

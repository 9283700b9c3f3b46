package com.callevex.android.inner

/**
 * Null-safe blank checks for strings.
 */
object StringUtils2 {
    @JvmStatic
    fun isEmptyOrBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    /** Index of the last character; -1 for an empty string. */
    @JvmStatic
    fun lastIndex(s: String): Int = s.lastIndex

    /** Splits at any of the delimiters, keeping empty parts (the Kotlin split defaults). */
    @JvmStatic
    fun split(s: String, delimiters: Array<String>, defaults: Int): List<String> = s.split(*delimiters)

    @JvmStatic
    fun contains(s: String, other: String, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)
}

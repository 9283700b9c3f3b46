package com.callevex.android.inner

/**
 * Server texts carry line breaks as the two characters "\n"; this turns them into real line
 * breaks. Null becomes "".
 */
object TextFormatter {

    @JvmStatic
    fun format(text: String?): String {
        return text?.replace("\\n", "\n") ?: ""
    }
}

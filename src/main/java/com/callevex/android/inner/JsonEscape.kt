package com.callevex.android.inner

/** Escapes a string for use inside a JSON string literal (quotes, backslashes, control chars). */
fun String.jsonEscape(): String {
    val out = StringBuilder(length + 8)
    for (c in this) {
        when (c) {
            '"' -> out.append("\\\"")
            '\\' -> out.append("\\\\")
            '\n' -> out.append("\\n")
            '\r' -> out.append("\\r")
            '\t' -> out.append("\\t")
            else -> if (c < ' ') out.append(String.format("\\u%04x", c.code)) else out.append(c)
        }
    }
    return out.toString()
}

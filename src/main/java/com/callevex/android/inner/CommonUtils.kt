package com.callevex.android.inner

import org.slf4j.Logger

/**
 * Log shorthands (a label followed by one value) and tab-title text; see LogUtils.
 */
object CommonUtils {
    @JvmStatic
    fun logValue(label: String, value: Any?, logger: Logger) = logger.info(label + value)

    @JvmStatic
    fun logWithValue(label: String, value: Any?, logger: Logger) = logger.info(label + value)

    @JvmStatic
    fun asString(text: CharSequence?): String = text?.toString() ?: ""

    @JvmStatic
    fun stringOf(text: CharSequence?): String = asString(text)

    @JvmStatic
    fun textOf(text: CharSequence?): String = asString(text)
}

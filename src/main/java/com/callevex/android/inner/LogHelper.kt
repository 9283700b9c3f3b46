/*
 * Each helper joins its labels and values by plain string concatenation and logs the result at
 * info level, so a null value prints as "null".
 */
package com.callevex.android.inner

import org.slf4j.Logger

/**
 * Log shorthands that join a label with one or two values.
 */
object LogHelper {
    @JvmStatic
    fun logConcat(label: String, value: String?, logger: Logger) = logger.info(label + value)

    @JvmStatic
    fun logInt(label: String, value: Int, logger: Logger) = logger.info(label + value)

    @JvmStatic
    fun logValue(label: String, value: Any?, logger: Logger) = logger.info(label + value)

    /**
     * Parts join in argument order with no separators added, so labels "code=" and " msg=" with
     * 404 and "x" log "code=404 msg=x".
     */
    @JvmStatic
    fun logWithCodeAndMessage(codeLabel: String, code: Int, messageLabel: String, message: String?, logger: Logger) =
        logger.info(codeLabel + code + messageLabel + message)
}

package com.callevex.android.inner

import org.slf4j.Logger

/** Logs label followed by value at info level. */
fun logValue(label: String, value: Any?, logger: Logger) = logger.info(label + value)

/** Logs label followed by value at info level. */
fun logWithValue(label: String, value: Any?, logger: Logger) = logger.info(label + value)

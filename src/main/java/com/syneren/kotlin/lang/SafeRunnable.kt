package com.syneren.kotlin.lang

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("SafeRunnable")

/**
 * This runnable wrapped so that an exception it throws is logged instead of reaching the thread
 * that runs it.
 */
fun Runnable.toSafe(): Runnable {
    val action = this
    return Runnable {
        try {
            action.run()
        } catch (t: Throwable) {
            logger.error("runnable failed", t)
        }
    }
}

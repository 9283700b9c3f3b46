package com.callevex.android.inner

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * An analytics event of the 3D screens. The analytics SDK is not part of this build, so events
 * are only written to the log.
 */
class EventReporter {
    init {
        logger.info("event reported")
    }

    /** Reports key with one value. */
    fun report(key: String, value: String?) {
        logger.info("event {} value {}", key, value)
    }

    companion object {
        private val logger = LoggerFactory.getLogger(EventReporter::class.java)

        /** A reporter for events raised in context. */
        @JvmStatic
        fun with(context: Context): EventReporter = EventReporter()

        /** Reports key as raised in context. */
        @JvmStatic
        fun report(context: Context, key: String) {
            logger.info("event {}", key)
        }
    }
}

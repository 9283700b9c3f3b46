package com.alnedex.android.basics.service.event

import com.callevex.android.inner.SessionLogRegistry
import org.slf4j.LoggerFactory

/**
 * The app's named-event bus. It shares its listener table with SessionLogRegistry, so an event
 * posted through either reaches the listeners of both; delivery is on the main thread.
 */
class EventService {

    companion object {
        private val logger = LoggerFactory.getLogger(EventService::class.java)

        @JvmStatic
        fun register(name: String, listener: EventListener): EventCanceler {
            return SessionLogRegistry.Companion.subscribe(name, object : com.callevex.android.inner.EventListener {
                override fun onEvent(name: String, arg: String) = listener.onEvent(name, arg)
            })
        }

        /**
         * Drops every other listener of name first, so listener is the only one left.
         */
        @JvmStatic
        fun registerWithSingle(name: String, listener: EventListener): EventCanceler {
            clear(name)
            return register(name, listener)
        }

        @JvmStatic
        fun post(name: String) {
            postWith(name, "")
        }

        @JvmStatic
        fun postWith(name: String, arg: String) {
            logger.info("post {}", name)
            SessionLogRegistry.Companion.post(name, arg)
        }

        /**
         * Removes all listeners of name.
         */
        @JvmStatic
        fun clear(name: String) {
            SessionLogRegistry.Companion.unregister(name)
        }
    }
}

/*
 * Subscribes itself to EventService under any number of event names, keeps each returned canceler,
 * and relays every delivered event to a weakly held listener. Registration and cancelAll are
 * synchronized on the instance.
 */
package com.alnedex.android.basics.service.event.helper

import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class MultiEventInterestClient(private val listener: WeakReference<EventListener>) : EventListener {
    companion object {
        private val logger = LoggerFactory.getLogger(MultiEventInterestClient::class.java)
    }

    private val cancelerList = mutableListOf<EventCanceler>()

    @Synchronized
    fun interestOn(eventName: String) {
        logger.info("interestOn {}", eventName)
        cancelerList.add(EventService.register(eventName, this))
    }

    @Synchronized
    fun interestOnSingle(eventName: String) {
        // Works like interestOn but registers through registerWithSingle; its canceler is still
        // released by cancelAll.
        cancelerList.add(EventService.registerWithSingle(eventName, this))
    }

    @Synchronized
    fun cancelAll() {
        logger.info("cancelAll")
        cancelerList.forEach {
            it.cancel()
        }
        // Clearing after cancelling lets the client register again without cancelling old entries
        // a second time.
        cancelerList.clear()
    }

    override fun onEvent(name: String, arg: String) {
        // Once the listener has been garbage collected, events are dropped while the registrations
        // stay active.
        listener.get()?.onEvent(name, arg)
    }

}

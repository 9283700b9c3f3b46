/*
 * Turns a count into sharing commands. An input of 1 or more emits START. Any lower input emits
 * STOP after delay(0), which returns at once, and then stays suspended in delay(Long.MAX_VALUE).
 */
package com.callevex.android.inner

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class RepeatOnLifecycleCollector(val lifecycleOwnerRef: LifecycleOwnerRef)  {
    suspend fun collect(flowCollector: FlowCollector<Any>, input: Int) {
        if (input >= 1) {
            flowCollector.emit(SharingCommand.START)
        } else {
            delay(0)
            flowCollector.emit(SharingCommand.STOP)
            delay(Long.MAX_VALUE)
            flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}

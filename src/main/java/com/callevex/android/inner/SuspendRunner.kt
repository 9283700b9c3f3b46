package com.callevex.android.inner

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendRunner : BaseInterface {


    private var finished: Boolean = false
    private var awaiting: Continuation<Unit>? = null

    // Parks this caller until the next one arrives, then releases the caller parked before it.
    suspend fun runSuspend() {
        if (finished) {
            return
        }
        // The earlier continuation is read before suspendCoroutine replaces the field, so it is
        // not lost.
        val awaiting = awaiting
        suspendCoroutine<Unit> { this.awaiting = it }
        awaiting?.resume(Unit)
    }
}

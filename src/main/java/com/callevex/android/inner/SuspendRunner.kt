package com.callevex.android.inner

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendRunner : BaseInterface {


    private var finished: Boolean = false
    private var awaiting: Continuation<Unit>? = null

    // Releases the caller parked before this one, then parks this caller until the next one arrives.
    suspend fun runSuspend() {
        if (finished) {
            return
        }
        // The earlier continuation is read before suspendCoroutine replaces the field, so it is
        // not lost.
        val awaiting = awaiting
        awaiting?.resume(Unit)
        suspendCoroutine<Unit> { this.awaiting = it }
    }
}

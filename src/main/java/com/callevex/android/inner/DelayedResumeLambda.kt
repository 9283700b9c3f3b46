/*
 * Suspend lambda whose kind picks one action on owner: seek an AnimationRunner's controller,
 * animate a StateFlowObserver to Delay(delayMillis), or wait and then fail a DelayProviderHolder's
 * pending continuation.
 */
package com.callevex.android.inner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResumeLambda : suspend (CoroutineScope) -> Unit {

    val delayMillis: Long
    val kind: Int
    val owner: Any?

    constructor(owner: Any?, delayMillis: Long, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.delayMillis = delayMillis
    }

    /**
     * Fixes kind 2, the waiting branch.
     */
    constructor(delayMillis: Long, owner: DelayProviderHolder) {
        this.kind = 2
        this.delayMillis = delayMillis
        this.owner = owner
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val runner = owner as AnimationRunner
                val controller = runner.controller
                controller.seekTo(delayMillis)
            }
            1 -> {
                val observer = owner as StateFlowObserver
                observer.animateTo(Delay(delayMillis), ActivityProviderHolder.animationSpec)
            }
            else -> {
                val c = delayMillis
                // Waits c - 1 ms and then 1 ms, e.g. 499 and 1 for 500; a non-positive delay
                // returns at once.
                delay(c - 1L)
                delay(1L)
                val continuation = (owner as DelayProviderHolder).pendingContinuation
                // With a null continuation nothing is resumed; otherwise it resumes with an
                // Elapsed failure.
                continuation?.resumeWith(Result.failure(Elapsed(c)))
            }
        }
    }
}

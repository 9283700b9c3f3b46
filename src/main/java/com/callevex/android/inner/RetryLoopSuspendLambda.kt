package com.callevex.android.inner

import java.util.concurrent.CancellationException

/**
 * Runs [block] repeatedly while [sb] is active, waiting for all pointers to be released after each run.
 */
fun RetryLoopSuspendLambda(sb: ComposeModifier, block: suspend (GestureScope) -> Unit): suspend (GestureScope) -> Unit =
    { scope ->
        while (SlotTableUtils.isActive(sb)) {
            try {
                // Waiting for every pointer to lift makes each rerun start on a new gesture.
                block(scope)
                scope.awaitAllReleased()
            } catch (e: CancellationException) {
                // Cancellation while sb is still active is treated as an aborted gesture: wait for
                // release and run again. It propagates only once sb is inactive.
                if (!SlotTableUtils.isActive(sb)) throw e
                scope.awaitAllReleased()
            }
        }
    }

/**
 * Notifies [request] when the first pointer goes down and again once it is no longer pressed.
 */
fun RetryLoopSuspendLambda(request: PayRequest): suspend (GestureScope) -> Unit =
    { scope ->
        val firstDown = scope.awaitFirstDown()
        request.onPress()
        while (true) {
            val changes = scope.awaitResumption(LaunchPhase.Main).changes
            var anyChangeStillDown = false
            for (change in changes) {
                // Only the first pointer counts; other pointers staying down do not delay
                // onRelease.
                if (PointerIds.equal(change.id, firstDown.id) && change.pressed) {
                    anyChangeStillDown = true
                    break
                }
            }
            if (!anyChangeStillDown) break
        }
        request.onRelease()
    }

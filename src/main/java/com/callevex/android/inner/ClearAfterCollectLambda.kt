package com.callevex.android.inner

// Emits the final event for the pending value, if any, and then clears it.
suspend fun ClearAfterCollectLambda(stateFlow: br4<PendingEvent?>, isHorizontal: Boolean, lambda: EventFlow?) {
    stateFlow.value?.let { pending ->
        val strategy =
            if (isHorizontal) {
                CompletedEvent(pending)
            } else {
                CanceledEvent(pending)
            }
        if (lambda != null) {
            lambda.emit(strategy)
        }
        // Cleared even when lambda is null, so each pending value is emitted at most once.
        stateFlow.value = null
    }
}

package com.callevex.android.inner

/**
 * Suspends on [delayer] only when [delayMs] is positive.
 */
class DelayedTaskLambda(
    private val delayMs: Int,
    private val delayer: Delayer,
    private val kind: Int
) {
    suspend operator fun invoke() {
        // Zero or negative delays return at once without suspending.
        if (delayMs > 0) {
            delayer.delay()
        }
    }
}

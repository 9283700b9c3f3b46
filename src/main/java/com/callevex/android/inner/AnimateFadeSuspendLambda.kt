/*
 * Passes zero and duration to the state's delay provider, swapped when reverse is true.
 */
package com.callevex.android.inner

internal suspend fun animateFade(
    reverse: Boolean,
    state: EnterExitTransitionStateImpl,
    duration: Long
) {
    if (!reverse) {
        state.delayProvider.dispatch(0L, duration)
    } else {
        state.delayProvider.dispatch(duration, 0L)
    }
}

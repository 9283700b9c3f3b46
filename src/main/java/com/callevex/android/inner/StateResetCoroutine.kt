/*
 * Resets a list scroll state in one of three ways chosen by mode. Modes 1 and 2 animate
 * animatedValue to 0, and mode 0 jumps to item step at offset 0 and forces a remeasure. Any other
 * mode scrolls to item 0.
 */
package com.callevex.android.inner

class StateResetCoroutine(val owner: ListScrollState, val mode: Int, val step: Int = 0) {

    suspend fun run() {
        val owner2 = owner
        when (mode) {
            1, 2 -> {
                AnimationRunner.animateTo(owner2.animatedValue, 0f, AnimationSpecs.specOf(1, 0.5f), true, null)
            }
            0 -> {
                val currentScaleToApply = step
                val state = owner2.scrollPosition
                // The item animator is reset only when the list is not already at item step with
                // offset 0; the position is requested in both cases.
                if (state.index.intValue == currentScaleToApply && state.scrollOffset.intValue == 0) {
                    state.requestPosition(currentScaleToApply, 0)
                } else {
                    owner2.itemAnimator.reset()
                    state.requestPosition(currentScaleToApply, 0)
                }
                state.lastKnownKey = null
                val provider = owner2.remeasurement
                provider?.forceRemeasure()
            }
            else -> {
                ListScrollState.scrollToItem(owner2, 0)
            }
        }
    }
}

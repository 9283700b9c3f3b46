/*
 * Runs a suspendable animation frame by frame until the velocity drops below 0.01. The animating
 * flag allows only one run at a time. Each frame waits on the coroutine context's frame clock, is
 * scaled by the context's duration scale (1 when there is none), and is followed by afterFrame.
 * With a scale of 0 the loop stops after one frame.
 */
package com.callevex.android.inner

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimationRunner2(
    factory: Factory,
) {
    @JvmField
    var animating = false

    @JvmField
    var velocity = 0f

    @JvmField
    val value: ValueHolder = factory.create(FloatTypeConverter.INSTANCE)

    @JvmField
    var startTime = Long.MIN_VALUE

    @JvmField
    var current: AnimState = ZERO

    suspend fun animateToZero(
        onFrame: DispatchLambda7,
        afterFrame: AfterFrameAction,
    ) {
        check(!animating) { "animateToZero called while previous animation is running" }

        val durationScale = coroutineContext[DurationScaleKey.KEY] as DurationScale?
        val initialScale = durationScale?.getScaleFactor() ?: 1f

        animating = true
        try {
            do {
                if (abs(velocity) < 0.01f) break
                FrameClocks.frameClockOf(coroutineContext).awaitFrame(ScaledFrameStep(this, initialScale, onFrame))
                afterFrame.invoke()
            } while (initialScale != 0f)

            // Unless fully at rest, run one last frame
            if (abs(velocity) == 0f) return
            FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameActionDispatcher(this, 26, onFrame))
            afterFrame.invoke()
        } finally {
            // The state is reset on every exit, including cancellation, so the next call passes
            // the check above.
            startTime = Long.MIN_VALUE
            current = ZERO
            animating = false
        }
    }

    companion object {
        @JvmField
        val ZERO = AnimState(0f)
    }
}

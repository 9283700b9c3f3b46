/*
 * Runs one of four single-step animations on a FadeAnimationState as a hand-built suspend lambda
 * state machine. mode picks the animated value, its target and its timing: modes 0, 1 and 2 drive
 * the primary, secondary and tertiary values to 1.0, and any other mode drives the primary value
 * back to 0.0. invoke makes a fresh instance bound to the caller's continuation and starts
 * invokeSuspend on it. label then records that animateTo has been started, so a later resume only
 * checks the result and returns Unit.
 */
package com.callevex.android.inner

class FadeAnimationCoroutine(
    val owner: FadeAnimationState,
    completion: ContinuationHandle?,
    val mode: Int
) : SuspendBlock(2, completion), Callable2 {
    /**
     * 0 before the animation starts, 1 once animateTo has been called; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    /**
     * Keeps the mode, except that any mode outside 0..2 is copied as 3, which invokeSuspend
     * handles in the same else branch; value is not used.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return when (mode) {
            0 -> FadeAnimationCoroutine(owner, completion, 0)
            1 -> FadeAnimationCoroutine(owner, completion, 1)
            2 -> FadeAnimationCoroutine(owner, completion, 2)
            else -> FadeAnimationCoroutine(owner, completion, 3)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ContinuationHandle
        return when (mode) {
            // Every branch does the same thing: a new instance per call, so label state never
            // carries over between runs.
            0 -> (create(p1, completion) as FadeAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            1 -> (create(p1, completion) as FadeAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            2 -> (create(p1, completion) as FadeAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(p1, completion) as FadeAnimationCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Timings differ only by mode: the first arguments are 75, 225, 225 and
                        // 150, and only mode 1 uses Easings.EMPHASIZED.
                        val spec = SharedStatics.timedSpec(75, 2, Easings.STANDARD)
                        // label is set before the call so that, if animateTo suspends, the resume
                        // lands in branch 1 instead of starting the animation again.
                        label = 1
                        // Returning the suspension marker hands control back to the caller until
                        // this continuation is resumed; a non-suspending result falls through to
                        // return Unit.
                        if (AnimatedValue.animateTo(owner.primaryAnimation, 1.0f, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val spec = SharedStatics.timedSpec(225, 2, Easings.EMPHASIZED)
                        label = 1
                        if (AnimatedValue.animateTo(owner.secondaryAnimation, 1.0f, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val spec = SharedStatics.timedSpec(225, 2, Easings.STANDARD)
                        label = 1
                        if (AnimatedValue.animateTo(owner.tertiaryAnimation, 1.0f, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val spec = SharedStatics.timedSpec(150, 2, Easings.STANDARD)
                        label = 1
                        if (AnimatedValue.animateTo(owner.primaryAnimation, 0.0f, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
        }
    }
}

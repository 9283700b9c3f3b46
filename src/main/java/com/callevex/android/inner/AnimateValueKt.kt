/*
 * Runs a float animation on a FloatSource through AnimationRunner, passes onStep the change in
 * value since the previous frame, and returns an AnimationResult with the distance still left.
 * animateStep uses a decay spec; animateRange animates toward a spec and then clamps the final
 * value against the starting one.
 */
package com.callevex.android.inner

const val MAX_SIZE = 400f

internal suspend fun animateStep(
    curve: FloatCurve,
    initial: Float,
    animationState: FloatSource,
    switchUnitListens: ProviderHolder,
    onStep: Function1<Float, Unit>,
): AnimationResult {
    // Holds the last value the block saw, so each step reports how far the value moved since.
    var lastValue = 0f

    AnimationRunner.animateDecay(
        composeNodes = animationState,
        decayAnimationSpec = switchUnitListens,
        rootedView = animationState.value() != 0f,
        block = {
            onStep(now - lastValue)
            lastValue = now
        }
    )

    // The distance left is initial minus the last value seen: initial 100 with a last frame at 60
    // gives 40.
    return AnimationResult(distance = initial - lastValue, endState = animationState)
}


internal suspend fun animateRange(
    curve: FloatCurve,
    initial: Float,
    velocity: Float,
    animationState: FloatSource,
    animationSpec: FloatSpec,
    onStep: Function1<Float, Unit>,
): AnimationResult {
    var lastValue = 0f

    // This is read before the run so that the clamp compares the final value against the starting
    // one.
    val startValue = animationState.value()
    AnimationRunner.animateTo(
        composeNodes = animationState,
        initialValue = initial,
        animationSpec = animationSpec,
        rootedView = animationState.value() != 0f,
        block = {
            onStep(now - lastValue)
            lastValue = now
        }
    )
    val target = clampToTarget(animationState.value(), startValue)
    return AnimationResult(distance = initial - lastValue, endState = animationState.copy(velocity = target))
}

/**
 * Keeps now from passing target in target's direction: target 50 with now 70 gives 50, target -50
 * with now -70 gives -50, and target 0 gives 0.
 */
fun clampToTarget(
    now: Float,
    target: Float,
) = when {
    target == 0f -> 0f
    target > 0f -> if (now > target) target else now // 速度为正，若当前 > 目标，限制为目标
    else -> if (now < target) target else now // 速度为负，若当前 < 目标，限制为目标
}

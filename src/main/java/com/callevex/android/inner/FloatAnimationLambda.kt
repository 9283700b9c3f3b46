/*
 * Animates one of the state's animators to param, using the spec chosen by useAlternateSpec.
 * Variant 0 drives the second animator and variant 1 the first, and a null animator returns
 * without animating.
 */
package com.callevex.android.inner

suspend fun DualAnimationState.floatAnimationLambdaVariant0(param: Float) {
    val animator = secondAnimator ?: return
    animator.animateTo(param, if (useAlternateSpec) androidx.compose.material3.a.f_2 else androidx.compose.material3.a.g)
}

suspend fun DualAnimationState.floatAnimationLambdaVariant1(param: Float) {
    val animator = firstAnimator ?: return
    animator.animateTo(param, if (useAlternateSpec) androidx.compose.material3.a.f_2 else androidx.compose.material3.a.g)
}

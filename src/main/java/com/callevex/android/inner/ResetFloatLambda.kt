/*
 * Suspends until the animatable has animated to 0f, whatever mode it was given.
 */
package com.callevex.android.inner

internal class ResetFloatLambda(private val animatable: StateFlowObserver, private val mode: Int) {
  suspend operator fun invoke() {
    when (mode) {
      0 -> animatable.animateTo(0f)
      else -> animatable.animateTo(0f)
    }
  }
}

/*
 * Spins a view through a full turn by copying the animator's 0 to 360 values into its rotation.
 * onCreate must run before start or end, since both use the lateinit animator; end cancels and
 * resets rotation to 0.
 */
package com.brinotia.android.ui.helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class RotateViewHelper(private val hostView: View) {

    private lateinit var animator: ValueAnimator

    fun onCreate() {
        animator = ObjectAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                val value = (it.animatedValue as? Float) ?: return@addUpdateListener
                hostView.rotation = value
            }
        }
    }

    fun start() {
        animator.start()
    }

    fun end() {
        animator.cancel()
        hostView.rotation = 0f
    }

}

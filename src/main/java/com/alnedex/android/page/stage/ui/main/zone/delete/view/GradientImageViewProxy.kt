/*
 * Animates a view group's square size between zero and a given size by rewriting its width and
 * height on each frame. Show and hide share one animator field. Each cancels the running animation
 * first, so only one animation edits the layout params at a time. Show makes the layout visible
 * when it starts, and hide makes it invisible only if it runs to the end.
 */
package com.alnedex.android.page.stage.ui.main.zone.delete.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class GradientImageViewProxy(val layout: ViewGroup) {

    private var animator: ValueAnimator? = null

    fun show(size: Int) {
        animator?.cancel()
        ValueAnimator.ofInt(0, size).apply {
            animator = this
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    layout.visibility = View.VISIBLE
                }
            })
            addUpdateListener { animator ->
                val currSize = animator.animatedValue as? Int ?: return@addUpdateListener
                layout.layoutParams.let { layoutParams ->
                    layoutParams.width = currSize
                    layoutParams.height = currSize
                    // Reassigning the params makes the view apply the new size and lay out again.
                    layout.layoutParams = layoutParams
                }
            }
        }.start()
    }

    fun hide(size: Int) {
        animator?.cancel()
        ValueAnimator.ofInt(size, 0).apply {
            animator = this
            addListener(object : Animator.AnimatorListener {
                // A cancelled animation still reports onAnimationEnd. This flag keeps a hide that
                // show interrupted from leaving the layout invisible.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) layout.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            addUpdateListener { animator ->
                val currSize = animator.animatedValue as? Int ?: return@addUpdateListener
                layout.layoutParams.let { layoutParams ->
                    layoutParams.width = currSize
                    layoutParams.height = currSize
                    layout.layoutParams = layoutParams
                }
            }
        }.start()
    }
}

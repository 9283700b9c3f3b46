package com.alnedex.android.page.stage.ui.main.workbench.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

/**
 * 弹出菜单动画: the menu buttons fly out from the toggle button and back.
 */
object MenuAnimations {

    /** How far, in pixels, a button travels from the toggle. */
    private var offset = 0

    fun initOffset(activity: Activity) {
        offset = (80 * activity.resources.displayMetrics.density).toInt()
    }

    /**
     * Turns a view around its centre from fromDegrees to toDegrees and keeps the end angle.
     */
    fun getRotateAnimation(fromDegrees: Float, toDegrees: Float, durationMillis: Int): Animation {
        return RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = durationMillis.toLong()
            fillAfter = true
        }
    }

    /**
     * Shows every child of the wrapper, each sliding in from the toggle with a small delay after
     * the one before.
     */
    fun startAnimationsIn(viewGroup: ViewGroup, durationMillis: Int) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            child.visibility = View.VISIBLE
            child.isClickable = true
            child.isFocusable = true
            val set = AnimationSet(false).apply {
                addAnimation(TranslateAnimation(0f, 0f, offset.toFloat(), 0f).apply {
                    interpolator = OvershootInterpolator(2f)
                })
                addAnimation(AlphaAnimation(0f, 1f))
                duration = durationMillis.toLong()
                startOffset = (i * durationMillis / 10).toLong()
                fillAfter = true
            }
            child.startAnimation(set)
        }
    }

    /**
     * Slides every child back to the toggle, then hides it. Duration 0 hides them at once.
     */
    fun startAnimationsOut(viewGroup: ViewGroup, durationMillis: Int) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            child.isClickable = false
            child.isFocusable = false
            if (durationMillis <= 0) {
                child.clearAnimation()
                child.visibility = View.GONE
                continue
            }
            val set = AnimationSet(true).apply {
                addAnimation(TranslateAnimation(0f, 0f, 0f, offset.toFloat()))
                addAnimation(AlphaAnimation(1f, 0f))
                duration = durationMillis.toLong()
                startOffset = ((viewGroup.childCount - 1 - i) * durationMillis / 10).toLong()
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        child.visibility = View.GONE
                    }
                })
            }
            child.startAnimation(set)
        }
    }
}

package com.alnedex.android.basics.ui.swipe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.alnedex.android.basics.ui.swipe.anim.Techniques

/**
 * Plays one of the Techniques on a view: AnimationHelper.with(Techniques.Tada).duration(500)
 * .delay(100).playOn(view).
 */
class AnimationHelper private constructor(private val technique: Techniques) {

    private var duration = 1000L
    private var delay = 0L

    fun duration(millis: Long): AnimationHelper {
        duration = millis
        return this
    }

    fun delay(millis: Long): AnimationHelper {
        delay = millis
        return this
    }

    fun playOn(target: View): AnimatorSet {
        val set = AnimatorSet()
        when (technique) {
            Techniques.Tada -> set.playTogether(
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, View.ROTATION, 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f)
            )
        }
        set.duration = duration
        set.startDelay = delay
        set.start()
        return set
    }

    companion object {
        @JvmStatic
        fun with(technique: Techniques): AnimationHelper = AnimationHelper(technique)
    }
}

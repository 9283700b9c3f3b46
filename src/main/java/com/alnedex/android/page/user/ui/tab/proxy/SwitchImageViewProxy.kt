/*
 * Turns a clickable view into an open/closed toggle. Each click flips the state, reports it to the
 * listener straight away, then animates the image's rotation toward 180 degrees for open or 0 for
 * closed. onCreate must run before clicks do anything, and onDestroy cancels any rotation still
 * running.
 */
package com.alnedex.android.page.user.ui.tab.proxy

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import org.slf4j.LoggerFactory

/**
 * rotate
 */
class SwitchImageViewProxy(
    private val clickView: View,
    private val imageView: ImageView,
    private val listener: SwitchImageListener
) {

    companion object {
        private val logger = LoggerFactory.getLogger(SwitchImageViewProxy::class.java)
    }

    /**
     * The running rotation, kept so the next click or onDestroy can cancel it before starting
     * another.
     */
    private var lastAnim: ValueAnimator? = null
    private var open = true
    /**
     * The angle last applied. Each new animation starts here, so a click in mid-turn reverses from
     * the current angle instead of jumping, e.g. from 90 back up to 180.
     */
    private var rotateNow = 0f

    /**
     * Resets to the open state at 180 degrees and installs the click handler on clickView.
     */
    fun onCreate() {
        open = true
        rotateNow = 180f
        clickView.setOnClickListener {
            changeOpenState()
        }
    }

    fun onDestroy() {
        lastAnim?.cancel()
        lastAnim = null
    }

    private fun changeOpenState() {
        // 动画
        lastAnim?.cancel()
        // The listener hears the new state before the rotation starts, so it never waits on the
        // animation.
        if (open) {
            open = false
            listener.onOpenChange(open)
            // rotate
            val anim = ObjectAnimator.ofFloat(rotateNow, 0f)
            // Each animated value is copied both to the image and to rotateNow, so a later
            // reversal can resume from it.
            anim.addUpdateListener {
                val v = it.animatedValue as? Float ?: return@addUpdateListener
                imageView.rotation = v
                rotateNow = v
                logger.info("changeOpenState open:$open, rotateNow:$rotateNow")
            }
            anim.start()
            lastAnim = anim
        } else {
            open = true
            listener.onOpenChange(open)
            // rotate
            val anim = ObjectAnimator.ofFloat(rotateNow, 180f)
            anim.addUpdateListener {
                val v = it.animatedValue as? Float ?: return@addUpdateListener
                imageView.rotation = v
                rotateNow = v
                logger.info("changeOpenState open:$open, rotateNow:$rotateNow")
            }
            anim.start()
            lastAnim = anim
        }
    }

}

/*
 * Click listener that blocks rapid repeat taps. Each click disables the view for
 * HUMAN_CLICK_DELAY. The action only runs when at least that long has passed since the previous
 * click.
 */
package com.alnedex.android.basics.ui.widget

import android.view.View

import com.alnedex.android.basics.service.app.thread.ThreadUtil

import kotlin.math.abs

/**
 * 延时 1秒，避免人快速连续点击。
 */
abstract class HumanClickListener : View.OnClickListener {
    companion object {
        val HUMAN_CLICK_DELAY = 1 * 1000L
    }
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        v?.isEnabled = false
        val now = System.currentTimeMillis()
        // abs() also covers the wall clock moving backwards. On the first click, lastClickTime is
        // 0, so the delta is large and the action runs.
        val delta = abs(now - lastClickTime)
        if (delta >= HUMAN_CLICK_DELAY) {
            executeOnClick(v)
        }
        // Updated even when the click was ignored, so every click, whether it ran or not, restarts
        // the one-second window.
        lastClickTime = now
        // The view is re-enabled on the UI thread after the same delay, whether or not the action
        // ran.
        ThreadUtil.execDelayOnUi(
            {
                v?.isEnabled = true
            },
            HUMAN_CLICK_DELAY
        )
    }

    abstract fun executeOnClick(v: View?)
}

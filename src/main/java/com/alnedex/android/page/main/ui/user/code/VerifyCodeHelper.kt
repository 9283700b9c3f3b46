package com.alnedex.android.page.main.ui.user.code

import android.os.Handler
import android.widget.TextView

class VerifyCodeHelper(
    val textView: TextView,
    val handler: Handler,
) {

    private var mLeftTime: Int = 120

    // Kept as one instance so that onDestroy can remove pending ticks
    private val updateTimeRunnable = Runnable { updateTime() }

    fun startCountDown() {
        textView.isEnabled = false
        mLeftTime = 120
        handler.post(updateTimeRunnable)
    }

    /**
     * The button shows 120s down to 1s and is enabled again 120 seconds after start.
     */
    private fun updateTime() {
        if (mLeftTime > 0) {
            textView.text = "${mLeftTime}s后重试"
            mLeftTime--
            handler.postDelayed(updateTimeRunnable, 1000L)
        } else {
            textView.text = "重新发送"
            textView.isEnabled = true
        }
    }

    /**
     * Call this when the host ends, or pending ticks keep writing to the text view.
     */
    fun onDestroy() {
        handler.removeCallbacks(updateTimeRunnable)
    }
}

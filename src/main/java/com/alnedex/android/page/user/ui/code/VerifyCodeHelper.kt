/*
 * Disables the TextView and counts down from 120 once per second on the Handler, showing the
 * seconds plus a retry suffix. At zero it shows the resend text and re-enables the view.
 */
package com.alnedex.android.page.user.ui.code

import android.os.Handler
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R

class VerifyCodeHelper(val textView: TextView, val handler: Handler) {

    private var mLeftTime = 120

    fun startCountDown() {
        textView.isEnabled = false
        mLeftTime = 120
        handler.post {
            updateTime()
        }
    }

    /**
     * Removes every pending callback and message on the handler, which stops the countdown chain.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun updateTime() {
        if (mLeftTime > 0) {
            textView.text = (mLeftTime.toString()+ ResourcesUtil.getString(R.string.time_later_retry))
            mLeftTime--
            handler.postDelayed({
                updateTime()
            }, 1000L)
        } else {
            textView.text = ResourcesUtil.getString(R.string.to_resend)
            textView.isEnabled = true
        }
    }

}

/*
 * Finishes the host activity only when back is pressed twice within one second; otherwise it
 * records this press time and shows a toast prompt.
 */
package com.alnedex.android.basics.service.view.action

import android.app.Activity
import android.widget.Toast
import kotlin.math.abs

class DoubleClickExitHelper(val hostActivity: Activity) {
    private var lastClickTime: Long = 0
    fun onBackPressed() {
        val time = System.currentTimeMillis()
        if (abs(time - lastClickTime) < 1000) {
            hostActivity.finish()
        } else {
            lastClickTime = time
            Toast.makeText(hostActivity, "再按一次退出", Toast.LENGTH_SHORT).show()
        }
    }
}

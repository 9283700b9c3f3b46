/*
 * Press-back-twice-to-exit for an activity: a press within one second of the stored press finishes
 * the host, otherwise the press time is stored and a toast asks again.
 */
package com.brinotia.android.ui.action

import android.app.Activity
import android.widget.Toast

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.R

import kotlin.math.abs

/**
 * @description 双击退出action
 */
open class DoubleClickExitHelper(val hostActivity: Activity) {

    private var lastClickTime = 0L

    fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // For example, last press at 5000 ms and now 5800 ms gives 800 < 1000, so finish;
        // lastClickTime starts at 0, so the first press toasts.
        if (abs(currentTimeMillis - lastClickTime) < 1000) {
            beforeFinishCall()
            hostActivity.finish()
        } else {
            lastClickTime = currentTimeMillis
            Toast.makeText(hostActivity, ResourcesUtil.getString(R.string.click_again_to_quit), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 退出前回调
     */
    open fun beforeFinishCall(){

    }
}

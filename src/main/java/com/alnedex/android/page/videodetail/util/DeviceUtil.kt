/*
 * Toggles the window flag that keeps the screen on for an activity; adding a flag already set, or
 * clearing one not set, changes nothing.
 */
package com.alnedex.android.page.videodetail.util

import android.app.Activity
import android.view.WindowManager

class DeviceUtil {
    companion object {
        // 设置或取消屏幕常亮
        fun setKeepScreenOn(activity: Activity, enable: Boolean) {
            if (enable) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

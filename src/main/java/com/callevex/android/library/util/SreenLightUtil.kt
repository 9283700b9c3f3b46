package com.callevex.android.library.util

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps the screen on while a long job (recording, rendering) runs in the activity.
 */
object SreenLightUtil {

    @JvmStatic
    fun keepScreenLongLightOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun keepScreenLongLightOff(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

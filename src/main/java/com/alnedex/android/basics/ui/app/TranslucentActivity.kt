package com.alnedex.android.basics.ui.app

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: content is drawn under a transparent status bar. Subclasses say
 * whether the status-bar icons must be dark (on a light page) through isDarkStatusBar.
 */
open class TranslucentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isDarkStatusBar()) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }

    open fun isDarkStatusBar(): Boolean {
        return true
    }

    companion object {
        /** Height of the system status bar in pixels, 0 when the system declares none. */
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        @JvmStatic
        fun getStatusBarHeight(): Int {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
    }
}

package com.callevex.android.inner

import com.alnedex.android.basics.ui.app.TranslucentActivity

/**
 * The status-bar height the screens pad their placeholders with.
 */
object StatusBarHeight {

    @JvmStatic
    fun get(): Int = TranslucentActivity.getStatusBarHeight()

    @JvmStatic
    fun compute(): Int = TranslucentActivity.getStatusBarHeight()
}

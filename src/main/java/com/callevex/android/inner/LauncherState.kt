package com.callevex.android.inner

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService

/**
 * Process-wide launch state: when the app was launched, whether the main view has started, and
 * the services told about the first main view and about launcher starts.
 */
class LauncherState {
    companion object {
        @JvmField
        var mainViewStarted = false

        @JvmField
        var launchTime = 0L

        @JvmField
        var lastLaunchTime = 0L

        @JvmField
        var launchPending = false

        @JvmField
        val serviceClasses: MutableList<Class<out BaseSingleInstanceService>> = ArrayList()
    }
}

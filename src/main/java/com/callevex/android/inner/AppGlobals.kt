package com.callevex.android.inner

import android.app.Activity

/**
 * Process-wide state of the running app: its launcher class and its live activities.
 */
object AppGlobals {

    /**
     * The launcher activity class, set by MainApplication; MainApplication.checkAndInstall compares
     * against it.
     */
    @JvmField
    var launcherClass: Class<out Activity>? = null

    /**
     * Set by the launcher activity in onCreate; while it is true MainApplication.ensureRouteReady
     * installs no route launcher.
     */
    @JvmField
    @Volatile
    var isAppJustLaunched: Boolean = false

    /**
     * Every created and not yet destroyed activity, oldest first (kept by LifecycleUtil).
     */
    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    /**
     * Emptied by MainApplication at the start of each process.
     */
    @JvmField
    val cachedList: MutableList<Any?> = ArrayList()
}

/*
 * Keeps a process-wide list of live activities, fed by the create and destroy callbacks, so a
 * crash handler can finish them all; it also holds the launcher activity class and a loaded flag
 * for other code to read.
 */
package com.syneren.android.lifecycle

import android.app.Activity

object AppLifeCycle {

    private val activityList = mutableListOf<Activity>()

    var launcherActivityClass: Class<out Activity>? = null

    /**
     * @see android.app.Activity.onCreate
     */
    fun onActivityCreate(activity: Activity) {
        activityList.add(activity)
    }

    /**
     * @see android.app.Activity.onDestroy
     */
    fun onActivityDestroy(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * @see android.app.Application.onCreate
     */
    fun onAppCreate() {
        activityList.clear()
    }

    /**
     * @see android.app.Activity
     */
    var launcherActivityLoaded = false

    /**
     * @see Activity.finish
     */
    fun onAppCrash() {
        // The loop runs over a copy, so removals from activityList during it, such as through
        // onActivityDestroy, do not disturb the iteration.
        val activityListRefs = activityList.toList()
        activityListRefs.forEach {
            //end activity
            it.finish()
        }

    }

    fun registerLauncherActivityClass(cls: Class<out Activity>) {
        launcherActivityClass = cls
    }
}

package com.callevex.android.inner

import android.app.Activity

/**
 * Tracks the main-screen activities: every live one, and the one currently resumed.
 */
object MainActivityRegistry {

    class ObserverGroup {
        val observers: MutableList<Any?> = ArrayList()
    }

    class Tracker {
        val activities: MutableList<Activity> = ArrayList()
        val observerGroup = ObserverGroup()
        var resumedActivity: Activity? = null
    }

    @JvmField
    val tracker = Tracker()
}

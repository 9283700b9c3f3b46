package com.callevex.android.library.router

import android.app.Activity

/**
 * Told of every page route the router is asked to open, before the router looks the path up.
 */
interface RouteWatcher {
    fun onPageRoute(fromActivity: Activity, path: String)
}

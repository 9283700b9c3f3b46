package com.callevex.android.inner

import android.app.Activity

/**
 * Named routes of the 3D creation screens, on the app's route navigator.
 */
class RouterUtil private constructor() {

    /** Opens the 3D editor with param as its ROUTE_PARAM. */
    fun threeDimenHome(activity: Activity, param: String) {
        RouterCompanion.router.goWithParams(activity, "/create/three_dimen/show", param)
    }

    companion object {
        @JvmField
        val instance = RouterUtil()
    }
}

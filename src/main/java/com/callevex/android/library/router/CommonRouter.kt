package com.callevex.android.library.router

import android.app.Activity
import com.callevex.android.inner.RouteNavigator

/**
 * Routes that several screens open the same way.
 */
class CommonRouter(private val router: RouteNavigator) {

    /**
     * The invite-friends page ("invite gifts"), where the user's invitations are counted.
     */
    fun goInnerUserInvite(activity: Activity) {
        router.go(activity, "/user/people/spread/dashboard")
    }
}

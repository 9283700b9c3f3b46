package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R

/**
 * Lets an action through only for a signed-in user; otherwise asks to sign in and opens the
 * login page.
 */
object LoginGuard {
    @JvmStatic
    fun requireLogin(activity: Activity): Boolean {
        if (UserService.getInstance().isLoggedIn()) {
            return true
        }
        ToastHelper.show(activity, activity.getString(R.string.please_login_first))
        RouterCompanion.router.navigate(activity, "/user/login")
        return false
    }

    @JvmStatic
    fun check(activity: Activity): Boolean = requireLogin(activity)

    /** Opens the VIP page for payForWhat / obj once the user is signed in. */
    @JvmStatic
    fun requireLoginThen(activity: Activity, payForWhat: PayForWhat, obj: String) {
        if (requireLogin(activity)) {
            VipDetailRouteUtil.routeToVipDetail(activity, payForWhat, obj)
        }
    }
}

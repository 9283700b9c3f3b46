package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.alnedex.android.direct.service.service.user.UserService

/**
 * Gate of the DIY "use" actions: a signed-in VIP user chooses 2D or 3D creation; anyone else is
 * sent to sign in, or to the VIP page for DIY.
 */
object VipCheckHelper {
    @JvmStatic
    fun interceptClick(activity: Activity, callback: ThreeDimenClickCallback) {
        if (!LoginGuard.requireLogin(activity)) {
            return
        }
        if (!UserService.getInstance().isVip()) {
            VipDetailRouteUtil.routeToVipDetail(activity, PayForWhat.VIP_DIY, "diy")
            return
        }
        chooseDimension(activity) { is2d -> if (is2d) callback.click2D() else callback.click3D() }
    }
}

package com.callevex.android.inner

import android.app.Activity
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil

/**
 * Opens the VIP detail page for what is being paid for (see VipDetailRouteUtil), under the
 * names the 3D editor's callers use.
 */
object VipDetailLauncher {
    @JvmStatic
    fun launch(activity: Activity, payForWhat: PayForWhat, obj: String) =
        VipDetailRouteUtil.routeToVipDetail(activity, payForWhat, obj)

    @JvmStatic
    fun open(activity: Activity, payForWhat: PayForWhat, obj: String) = launch(activity, payForWhat, obj)

    @JvmStatic
    fun openVipDetail(activity: Activity, payForWhat: PayForWhat, obj: String) = launch(activity, payForWhat, obj)

    @JvmStatic
    fun openVipPage(activity: Activity, payForWhat: PayForWhat, obj: String) = launch(activity, payForWhat, obj)
}

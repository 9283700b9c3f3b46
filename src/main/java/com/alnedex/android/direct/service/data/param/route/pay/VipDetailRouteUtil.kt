/*
 * Opens the VIP detail screen with VipDetailParam's JSON for the product type and identifier. It
 * then records analytics event "5104".
 */
package com.alnedex.android.direct.service.data.param.route.pay

import android.app.Activity
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.StatisticsRouter

class VipDetailRouteUtil {
    companion object {
        fun routeToVipDetail(activity: Activity, payForWhat: PayForWhat, obj: String) {
            RouterCompanion.router.navigate(
                activity,
                "/user/vip/detail",
                VipDetailParam.createRouteParam(payForWhat, obj)
            )
            // The event is sent after navigate is called. It records the current VIP status, the
            // enum constant's name and the object identifier.
            StatisticsRouter.onEventWithParams(
                activity.baseContext,
                "5104",
                linkedMapOf(
                    Pair("isVip", UserService.getInstance().isVip().toString()),
                    Pair("payForWhat", payForWhat.toString()),
                    Pair("payObj", obj)
                )
            )
        }
    }
}

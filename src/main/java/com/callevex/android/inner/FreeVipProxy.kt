package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.FissionBeanAttr

/**
 * The free-VIP half of the spread dashboard: loads the fission list and hands the invite-friends
 * entry to [dashboardUi] (pin-ka panel) and the buy-and-give entry to [vipTimer].
 */
class FreeVipProxy {
    lateinit var dashboardUi: SignDashboardUi
    lateinit var vipTimer: FreeVipTimer

    /** When [start] last ran (ms); the screen reloads on resume only after 3 s. */
    var lastStartTime: Long = 0L

    fun start() {
        lastStartTime = System.currentTimeMillis()
        APIContext.mission().fissionList()
            .onSuccess { list ->
                BaseStatefulCallBack.runOnUi {
                    list.firstOrNull { it.type == FissionBeanAttr.TYPE_SHARE_FRIEND }?.let { dashboardUi.show(it) }
                    list.firstOrNull { it.type == FissionBeanAttr.TYPE_SHARE_BUY_GIVING }?.let { vipTimer.show(it) }
                }
            }
            .onFail { _, _ -> }
            .execute()
    }
}

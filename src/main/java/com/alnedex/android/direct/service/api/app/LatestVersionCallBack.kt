/*
 * Adapts a callback that decodes AppVersionOnApi into one typed as AppVersion. Executing it runs
 * the inner request, and results arrive through handlers that AppAPI registers on that request.
 */
package com.alnedex.android.direct.service.api.app

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.version.AppVersion
import com.alnedex.android.direct.service.bean.version.AppVersionOnApi

class LatestVersionCallBack(private val apiCallBack: StatefulCallBack<AppVersionOnApi>) : BaseStatefulCallBack<AppVersion>() {
    override fun execute() {
        apiCallBack.execute()
    }
}

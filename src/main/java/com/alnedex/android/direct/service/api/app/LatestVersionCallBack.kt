package com.alnedex.android.direct.service.api.app

import com.callevex.android.inner.BaseStatefulCaller
import com.callevex.android.inner.Caller2

/**
 * execute() only starts the wrapped request; results arrive through invokeSuccess/invokeFail
 * called from AppAPI.
 */
class LatestVersionCallBack(private val apiCallBack: Caller2) : BaseStatefulCaller() {
    override fun execute() {
        apiCallBack.execute()
    }
}

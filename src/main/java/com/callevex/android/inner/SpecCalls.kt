package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.direct.service.api.params.util.SpecLinkedHashMapProxy

object SpecCalls {
    /**
     * Adds value under key to the params and builds the call that sends them.
     */
    @JvmStatic
    fun <T> buildSpecCall(
        value: Any?,
        params: SpecLinkedHashMapProxy,
        key: String,
        expression: String,
        callBack: CommonHttpStatefulCallBack<T>
    ): StatefulCallBack<T> {
        return callBack.withArg(params.putSpec(key, value).target).buildCallerCallBack()
    }
}

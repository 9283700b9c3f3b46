package com.alnedex.android.direct.service.api.audio

import com.callevex.android.inner.BaseStatefulCaller
import com.callevex.android.inner.Caller2

/**
 * execute() only starts the wrapped material request; AudioMaterialAPI forwards its success or
 * failure here.
 */
class QueryMaterialCallBack(private val apiCallBack: Caller2) : BaseStatefulCaller() {
    override fun execute() {
        apiCallBack.execute()
    }
}

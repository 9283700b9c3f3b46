package com.callevex.android.inner

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.WorkDraftInfo

/**
 * Stands for a work's draft request: executing it sends the request; the request's answer is
 * passed on to this task's callbacks by whoever created it.
 */
class DraftRequestTask(private val request: StatefulCallBack<WorkDraftInfo>) : BaseStatefulCallBack<WorkDraftInfo?>() {
    override fun execute() {
        request.execute()
    }
}

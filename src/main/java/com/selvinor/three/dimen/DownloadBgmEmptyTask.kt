/*
 * Completes at once with an empty string as its result value.
 */
package com.selvinor.three.dimen

import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack

class DownloadBgmEmptyTask : BaseProgressStatefulCallBack<String>() {
    override fun execute() {
        invokeSuccessThisThread("")
    }
}

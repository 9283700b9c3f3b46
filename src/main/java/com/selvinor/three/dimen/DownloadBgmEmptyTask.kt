package com.selvinor.three.dimen

import com.callevex.android.inner.ProgressSource2

class DownloadBgmEmptyTask : ProgressSource2() {
    override fun execute() {
        // Completes at once on the calling thread with an empty string as the path.
        invokeSuccessThisThread("")
    }
}

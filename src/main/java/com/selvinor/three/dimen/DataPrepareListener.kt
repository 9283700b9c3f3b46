package com.selvinor.three.dimen

import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener

/**
 * Hears only the progress of a draft's preparation; its result comes through the prepare task's
 * own success and failure callbacks.
 */
interface DataPrepareListener : OnWorkEditAssembleResultListener {
    fun onProgress(progress: Int)

    override fun onWorkEditAssembleStatusChange(status: AssembleStatus, msg: String, progress: Int) {
        onProgress(progress)
    }

    override fun onWorkEditAssembleSuccess(path: String, fileName: String) {}

    override fun onWorkEditAssembleFail(code: Int, msg: String) {}
}

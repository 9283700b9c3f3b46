/*
 * Reflects the results of assembling the edited work on Ai2dShowActivity. Status changes update
 * its progress message and value, a failure shows a long toast and closes the activity on the UI
 * thread, and success is only logged.
 */
package com.brinotia.threedimen

import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ToastHelper

class AssembleResultListener(
    private val activity: Ai2dShowActivity,
) : OnWorkEditAssembleResultListener {
    companion object {
        /**
         * Shows the toast before finishing, so the message is already queued while the screen
         * closes.
         */
        fun showLoadFailure(activity: Ai2dShowActivity) {
            ToastHelper.showLongToast(activity, activity.getString(R.string.ai_preview_load_failed_retry))
            activity.finish()
        }

    }

    override fun onWorkEditAssembleFail(code: Int, msg: String) {
        Ai2dShowActivity.logger.warn("onWorkEditAssembleFail code: " + code + " msg: " + msg)
        AppScheduling.runOnUiThread { showLoadFailure(activity) }
    }

    override fun onWorkEditAssembleStatusChange(status: AssembleStatus, msg: String, progress: Int) {
        Ai2dShowActivity.logger.info("onWorkEditAssembleStatusChange " + status.name)
        // These fields are written directly on the calling thread, unlike the failure path, which
        // posts its work.
        activity.proMsg = msg
        activity.prog = progress
    }

    override fun onWorkEditAssembleSuccess(path: String, fileName: String) {
        Ai2dShowActivity.logger.info("onWorkEditAssembleSuccess path $path $fileName")
    }
}

/*
 * Waits for the work-edit data assembly to end, then sets up the activity's surface view, proxies
 * and operations on the main thread, in that order. Success and failure run the same setup and
 * differ only in the log call, so the editor opens either way.
 */
package com.brinotia.threedimen

import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.callevex.android.inner.AppScheduling as MainThread

internal class WorkEditDataPrepareProxyListener(
    private val activity: TwoDimenShowActivity,
) : OnWorkEditAssembleResultListener {
    override fun onWorkEditAssembleSuccess(path: String, fileName: String) {
        MainThread.post {
            TwoDimenShowActivity.logger.error(
                "onWorkEditAssembleSuccess path $path fileName $fileName"
            )
            activity.initSurfaceView(activity.pieces3DSurfaceView)

            activity.initProxy()
            activity.initOperation()
        }
    }

    override fun onWorkEditAssembleFail(code: Int, msg: String) {
        MainThread.post {
            TwoDimenShowActivity.logger.info(
                "onWorkEditAssembleFail code $code msg $msg"
            )
            activity.initSurfaceView(activity.pieces3DSurfaceView)

            activity.initProxy()
            activity.initOperation()
        }
    }

    override fun onWorkEditAssembleStatusChange(
        status: AssembleStatus,
        msg: String,
        progress: Int
    ) {
        // Status updates are not posted to the main thread. Only the latest message is kept, and
        // the progress value is ignored.
        TwoDimenShowActivity.logger.info("proMsg $msg")
        activity.proMsg = msg
    }

}

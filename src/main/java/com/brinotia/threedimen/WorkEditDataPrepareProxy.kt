/*
 * Passes the result of assembling work edit data back to the activity. Success and failure both
 * post to AppScheduling and then run the same three steps on the activity in order: surface view,
 * proxy, operation. So the editor is set up whatever the outcome. Status updates are not posted;
 * they write the message straight to the activity.
 */
package com.brinotia.threedimen

import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.callevex.android.inner.AppScheduling

class WorkEditDataPrepareProxy(private val activity: ThreeDimenShowActivity) : OnWorkEditAssembleResultListener {
    override fun onWorkEditAssembleFail(code: Int, msg: String) {
        AppScheduling.post {
            ThreeDimenShowActivity.logger.info("onWorkEditAssembleFail code $code msg $msg")
            activity.initSurfaceView(activity.pieces3DSurfaceView)
            activity.initProxy()
            activity.initOperation()
        }
    }

    override fun onWorkEditAssembleStatusChange(status: AssembleStatus, msg: String, progress: Int) {
        ThreeDimenShowActivity.logger.info("proMsg $msg")
        // Only the message is kept, and each update overwrites the previous one.
        activity.proMsg = msg
    }

    override fun onWorkEditAssembleSuccess(path: String, fileName: String) {
        AppScheduling.post {
            ThreeDimenShowActivity.logger.info("onWorkEditAssembleSuccess path $path fileName $fileName")
            activity.initSurfaceView(activity.pieces3DSurfaceView)
            activity.initProxy()
            activity.initOperation()
        }
    }
}

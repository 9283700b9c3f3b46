/*
 * Receives the 3D renderer's loading callbacks for the activity. It keeps asset progress on the
 * activity as a whole percentage, and when loading finishes it sets up the block timeline, draft
 * time, loading dialog and background through AppScheduling.post. A load error is rethrown as a
 * RuntimeException.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.callevex.android.inner.AppScheduling
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings

class SurfaceRendererInitListener(private val activity: ThreeDimenShowActivity) :
    OnRendererInit {
    override fun loadStart() {
        AppScheduling.post {}
    }

    override fun onLoadAssets(current: Int, totalAssets: Int) {
        ThreeDimenShowActivity.logger.info(" onLoadAssets current:  "+ current+ "totoal:"+ totalAssets)
        // Integer division truncates, so 3 of 8 assets gives 37. A totalAssets of 0 throws
        // ArithmeticException.
        activity.prog = current *100/ totalAssets
    }

    override fun loadAssetsFinish(totalAssets: Int) {
        // These UI steps are posted in order; the pick the editor opened with goes in after the loading dialog hides.
        AppScheduling.post {
            activity.initBlockUiData()
            activity.initDraftTime()
            activity.hideLoadingDialog()
            activity.applyBgInfo()
        }

    }

    override fun loadError(errorMsg: String?) {
        // A null message falls back to a fixed text.
        throw RuntimeException(errorMsg ?: "3D renderer load failed")
    }

    override fun onRenderCompletion(application: LegacyApplication, appSettings: AppSettings) {
        ThreeDimenShowActivity.logger.info(" onRenderCompletion AppSettings:"+ appSettings)
    }
}

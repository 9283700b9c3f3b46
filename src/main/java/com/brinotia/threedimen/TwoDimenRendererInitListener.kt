/*
 * Receives the renderer's loading callbacks for the show activity. Progress is turned into a
 * percentage on the activity, completion schedules the UI setup through AppScheduling.launch, and
 * a load error is rethrown as a RuntimeException.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.callevex.android.inner.AppScheduling
import com.jme3.app.LegacyApplication as RenderApplication
import com.jme3.system.AppSettings as SettingsSource

/**
 * 渲染器初始化完成
 */
class TwoDimenRendererInitListener(private val activity: TwoDimenShowActivity)  : OnRendererInit {
    override fun loadStart() {

    }

    /**
     * 资源文件加载完毕
     */
    override fun loadAssetsFinish(totalAssets: Int) {
        // The setup steps are handed to AppScheduling.launch instead of running inside the
        // renderer callback.
        AppScheduling.launch {
            loadAssetsFinishStep(activity)
        }
    }

    override fun loadError(msg: String?) {
        // A null message falls back to a fixed text, so the exception always carries a message.
        throw RuntimeException(msg ?: "2D renderer load failed")
    }
    companion object {
        /**
         * 资源加载完毕后
         */
        private fun loadAssetsFinishStep(activity: TwoDimenShowActivity) {
            // The order is block UI data first, then draft time, then the loading dialog is
            // hidden, so the dialog stays up until both are initialised.
            activity.initBlockUiData()
            activity.initDraftTime()
            activity.hideLoadingDialog()

            if (activity.startMode != 2) return

        }
    }

    override fun onLoadAssets(currentAsset: Int, totalAssets: Int) {
        TwoDimenShowActivity.logger.info(" onLoadAssets current:  $currentAsset")
        // This guard avoids dividing by zero. Integer division truncates, so asset 1 of 3 gives 33
        // and asset 3 of 12 gives 25.
        if (totalAssets > 0) {
            activity.prog = (currentAsset * 100 / totalAssets)
        }
    }

    override fun onRenderCompletion(application: RenderApplication, appSettings: SettingsSource) {

    }

}

/*
 * Tracks renderer asset loading for Ai2dShowActivity. Loading progress fills the activity's
 * progress from 60 toward 100. When loading finishes, the loading dialog is hidden and events on
 * draft3D are turned on. A load error is rethrown as a RuntimeException.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings

class RendererInitListener(
    private val activity: Ai2dShowActivity,
    private val draft3D: Draft3D,
) : OnRendererInit {
    override fun loadAssetsFinish(totalAssets: Int) {
        activity.hideLoadingDialog()
        draft3D.setEnableEvent(true)
    }

    override fun loadError(msg: String?) {
        // A null message is replaced with fixed text.
        throw RuntimeException(msg ?: "AI 2D renderer load failed")
    }

    override fun loadStart() = Unit

    override fun onLoadAssets(index: Int, totalAssets: Int) {
        val denominator = totalAssets.toFloat()
        val numerator = index.toFloat()
        // For example, index 3 of 12 gives 40 × 0.25 = 10, so progress is 70; index 12 of 12 gives
        // 100.
        val remainingProgress = 40 * (numerator / denominator)
        val progress = 60 + remainingProgress
        activity.prog = progress.toInt()
    }

    override fun onRenderCompletion(renderApplication: LegacyApplication?, settingsSource: AppSettings?) {
        Ai2dShowActivity.logger.info(" Edit2d 更换模板 onRenderCompletion")
    }

}

/*
 * Passes the 3D renderer's loading callbacks to DiyNewRoleActivity. initSurfaceView registers one
 * instance both on the surface view and as the 3D app's listener. Only loadError and
 * onRenderCompletion have effects, and both hop to the main thread and do nothing once the
 * activity is destroyed.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.ToastUtils
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings

internal class DiyNewRoleActivityRendererInit(private val activity: DiyNewRoleActivity) :
    OnRendererInit {
    override fun loadStart() {
        AppScheduling.runOnMainThread {
        }
    }

    override fun onLoadAssets(loadAssetsNum: Int, totalAssets: Int) {

    }

    override fun loadAssetsFinish(totalAssets: Int) {

    }

    override fun loadError(msg: String?) {
        // A load failure is logged, hides the loading dialog and shows a toast.
        DiyNewRoleActivity.logger.info("loadError msg:$msg")
        AppScheduling.runOnMainThread {
            if (!activity.checkAlive()) {
                LoadingDialogUtil.hideLoadingDialog()
                ToastUtils.showToast(AppContextProvider.getAppContext(), "出错啦!")
            }
        }
    }

    /**
     * Render completion is what triggers loadData, which builds the part tabs and hides the
     * loading dialog.
     */
    override fun onRenderCompletion(application: LegacyApplication, appSettings: AppSettings) {
        AppScheduling.runOnMainThread {
            if (!activity.checkAlive()) {
                activity.loadData()
            }
        }
    }

}

package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.callevex.android.inner.AppScheduling
import com.jme3.app.LegacyApplication as Base3DApplication
import com.jme3.system.AppSettings as SettingsSource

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
        // A load failure is rethrown rather than reported, and a null message gets fallback text.
        throw RuntimeException(msg ?: "DIY role renderer load failed")
    }

    override fun onRenderCompletion(application: Base3DApplication, appSettings: SettingsSource) {
        // Tabs and fragments are built on the main thread once rendering is ready, and skipped if
        // the activity was destroyed meanwhile.
        AppScheduling.runOnMainThread {
            if (!activity.checkAlive()) {
                activity.loadData()
            }
        }
    }

}

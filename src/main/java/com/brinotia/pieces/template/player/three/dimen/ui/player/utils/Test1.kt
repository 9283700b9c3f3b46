/*
 * Builds a new Test and passes setOnRendererCompleted an anonymous OnRendererInit. Its completion,
 * asset-progress, asset-finish and error callbacks have empty bodies, so those events are received
 * here and ignored.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.utils

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.callevex.android.inner.SettingsSource
import com.callevex.android.inner.RenderApplication

class Test1 {

    fun AABB(){
        Test().setOnRendererCompleted(object: OnRendererInit {
            override fun loadStart() {
                TODO("Not yet implemented")
            }

            override fun onRenderCompletion(application: RenderApplication, appSettings: SettingsSource) {
            }

            override fun loadAssetsFinish(totalAssets: Int) {
            }

            override fun loadError(msg: String) {

            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {

            }
        })
    }
}

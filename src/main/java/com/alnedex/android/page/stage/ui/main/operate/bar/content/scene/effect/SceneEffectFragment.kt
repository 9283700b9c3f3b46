/*
 * Hosts the scene effect list and drives a SceneEffectProxy, which does the list and board work.
 * While visible, it hands the proxy the board surface taken from the activity's component
 * provider, and when hidden it tells the proxy to end. If the activity does not implement
 * IStageComponentOwner, the proxy is never attached to a board.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

class SceneEffectFragment : BasicsFragment() {

    override var mLayoutId = R.layout.fragment_scene_effect

    private var sceneEffectProxy: SceneEffectProxy? = null

    override fun onViewCreated() {
        val sceneEffectProxy = SceneEffectProxy().also {
            this.sceneEffectProxy = it
        }
        sceneEffectProxy.onViewCreate(mRootView)

        // If the view is created while already visible, no visibility change may follow, so
        // handling starts here.
        if (isFragmentVisible(mVisibility)){
            requireStageComponentProviderOrNull()?.let {
                sceneEffectProxy.beginHandle(it.provideBoardSurfaceView())
            }
        }
    }

    /**
     * Before onViewCreated the proxy is null, so these calls are skipped.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)){
            requireStageComponentProviderOrNull()?.let {
                sceneEffectProxy?.beginHandle(it.provideBoardSurfaceView())
            }
        }else{
            sceneEffectProxy?.endHandle()
        }
    }

    /**
     * Returns null rather than throwing when there is no activity or it has the wrong type.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }
}

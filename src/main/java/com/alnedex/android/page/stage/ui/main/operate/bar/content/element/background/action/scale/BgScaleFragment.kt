/*
 * Hosts the background-scale option list. It creates a BgScaleProxy when the view is created and
 * attaches it to the board's background element whenever the fragment is visible. When the
 * fragment is hidden, it detaches the proxy, which clears the list.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.scale

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment

class BgScaleFragment : BaseStageFragment() {

    private var bgScaleViewProxy: BgScaleProxy? = null

    override var mLayoutId: Int = R.layout.fragment_bg_scale

    override fun onViewCreated() {
        val scaleProxy = BgScaleProxy(requireActivity())
        this.bgScaleViewProxy = scaleProxy
        scaleProxy.onViewCreate(mRootView)

        // The proxy exists even when hidden, so a later visibility change has something to attach
        // or detach.
        if (!isFragmentVisible(mVisibility)) {
            return
        }

        val stageComponentProvider = requireStageComponentProviderOrNull() ?: return

        // A missing provider, root element or background element returns from the method without
        // attaching, so the list stays empty.
        bgScaleViewProxy?.attachTo(
            stageComponentProvider
                .provideBoardSurfaceView()
                .controller()
                .getRootElement()
                ?.queryBackgroundElement() ?: return
        )
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        if (isFragmentVisible(visibility)) {
            val stageComponentProvider = requireStageComponentProviderOrNull() ?: return

            bgScaleViewProxy?.attachTo(
                stageComponentProvider
                    .provideBoardSurfaceView()
                    .controller()
                    .getRootElement()
                    ?.queryBackgroundElement() ?: return
            )
        } else {
            bgScaleViewProxy?.detach()
        }
    }

}

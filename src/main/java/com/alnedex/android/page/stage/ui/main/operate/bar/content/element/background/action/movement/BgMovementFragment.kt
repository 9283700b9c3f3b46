/*
 * Page for background movement effects whose UI is driven by BgMovementProxy, which is attached to
 * the stage component provider while the page is visible and detached when it is hidden.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment

class BgMovementFragment : BaseStageFragment() {

    private var bgMovementViewProxy: BgMovementProxy? = null

    override var mLayoutId: Int = R.layout.fragment_bg_movement

    override fun onViewCreated() {
        bgMovementViewProxy = BgMovementProxy(requireActivity())
        bgMovementViewProxy?.onViewCreate(mRootView)
        // If the page is already visible when the view is made, no later visibility event may
        // come, so the proxy is attached here; a null provider skips attaching.
        if (isFragmentVisible(mVisibility)) {
            requireStageComponentProviderOrNull()?.let { bgMovementViewProxy?.attachTo(it) }
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)) {
            requireStageComponentProviderOrNull()?.let { bgMovementViewProxy?.attachTo(it) }
        } else {
            // The proxy may still be null here if the view was never created; the safe call then
            // does nothing.
            bgMovementViewProxy?.detach()
        }
    }
}

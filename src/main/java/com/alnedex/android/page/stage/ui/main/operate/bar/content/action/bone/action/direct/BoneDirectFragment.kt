/*
 * Hosts the bone direction panel. It builds a BoneDirectProxy on the root view once the view
 * exists. It attaches that proxy to the stage component provider whenever the fragment becomes
 * visible, and detaches it when the fragment is hidden.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment

class BoneDirectFragment : BaseStageFragment() {

    override var mLayoutId: Int = R.layout.fragment_bone_direct

    private var boneDirectProxy: BoneDirectProxy? = null

    override fun onViewCreated() {
        boneDirectProxy = BoneDirectProxy(requireActivity()).apply {
            onViewCreate(mRootView)
        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // Replays the current visibility so that a fragment already visible when its view is ready
        // still attaches.
        if (isFragmentVisible(mVisibility)) {
            onVisibilityChanged(mVisibility)
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)) {
            // If no provider is available, the proxy stays unattached.
            requireStageComponentProviderOrNull()?.apply {
                boneDirectProxy?.attachTo(this)
            }

        } else {
            boneDirectProxy?.detach()
        }
    }


}

/*
 * Hosts the element direction panel, building it through an ElementDirectProxy that is attached to
 * the stage components while the fragment is visible and detached when it is hidden.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.base.BaseStageFragment

class ElementDirectFragment:BaseStageFragment() {

    override var mLayoutId: Int = R.layout.fragment_element_direct

    private var elementDirectProxy : ElementDirectProxy? = null

    override fun onViewCreated() {
        elementDirectProxy = ElementDirectProxy(requireActivity())
        elementDirectProxy?.onViewCreate(mRootView)

    }


    override fun afterViewCreate() {
        super.afterViewCreate()
        // Applies the current visibility once the view is set up, so a panel that is already
        // visible gets attached without waiting for a change.
        if(isFragmentVisible(mVisibility)) {
            onVisibilityChanged(mVisibility)
        }
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if(isFragmentVisible(visibility)) {
            // Without a component provider nothing is attached, and the proxy stays detached until
            // a later change.
            val componentProvider = requireStageComponentProviderOrNull() ?: return
            elementDirectProxy?.attachTo(componentProvider)
        }
        else {
            elementDirectProxy?.detach()
        }
    }

}

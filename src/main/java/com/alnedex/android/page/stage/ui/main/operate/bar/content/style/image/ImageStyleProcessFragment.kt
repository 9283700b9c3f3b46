/*
 * Hosts the image style processing page and hands its root view and lifecycle to an
 * ImageStyleProcessProxy. The proxy is created in onViewCreated, and later visibility changes are
 * forwarded to it as onShow or onHide.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.image

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider

public class ImageStyleProcessFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_image_style_process

    private var processProxy: ImageStyleProcessProxy? = null

    override fun onViewCreated() {
        // If the host activity does not implement IStageComponentOwner, no proxy is made and later
        // onShow or onHide calls do nothing.
        val provider = requireStageComponentProviderOrNull() ?: return
        processProxy = ImageStyleProcessProxy(
            activity = requireActivity(),
            componentProvider = provider,
        ).apply {
            // onCreate receives the inflated root view before any onShow, since visibility
            // callbacks only reach a proxy that already exists.
            onCreate(rootView = mRootView)
        }
    }

    /**
     * The base class decides what counts as visible, and each change is passed on so the proxy can
     * refresh or pause.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)) {
            processProxy?.onShow()
        } else {
            processProxy?.onHide()
        }
    }

    /**
     * A safe cast, so an activity of the wrong type yields null instead of an exception.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

}

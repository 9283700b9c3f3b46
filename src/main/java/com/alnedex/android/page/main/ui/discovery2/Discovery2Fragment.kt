/*
 * Hosts the discovery tab pages. Once the view exists, it hands the tab layout and view pager to a
 * DiscoveryViewProxy and then forwards view teardown and visibility changes to that proxy.
 */
package com.alnedex.android.page.main.ui.discovery2

import com.alnedex.android.basics.ui.app.fragment.ReportFragment
import com.alnedex.android.page.main.R

import java.lang.ref.WeakReference

class Discovery2Fragment: ReportFragment() {
    override var mLayoutId: Int = R.layout.fragment_discovery2

    private var mViewProxy: DiscoveryViewProxy? = null

    override fun onViewCreated() {
        mViewProxy = DiscoveryViewProxy(
            WeakReference(requireActivity()),
            mRootView.findViewById(R.id.discovery_tab_layout),
            mRootView.findViewById(R.id.discovery_view_pager),
            this
        )
        mViewProxy?.onCreate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewProxy?.onDestroy()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Before the view is created there are no pages to notify, so only the base class and
        // isFragmentVisible see the change.
        if (isViewCreated()) {
            mViewProxy?.onVisibilityChanged(visibility)
        }
        isFragmentVisible(visibility)
    }
}

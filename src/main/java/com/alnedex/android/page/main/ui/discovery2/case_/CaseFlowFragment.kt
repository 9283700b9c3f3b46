/*
 * Hosts the case page: it inflates the case layout, keeps up to three neighbouring pager pages
 * alive, and hands banner, tabs and page visibility to a CaseFlowProxy built in onViewCreated.
 * Later visibility changes are forwarded to that proxy.
 */
package com.alnedex.android.page.main.ui.discovery2.case_

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

class CaseFlowFragment : BasicsFragment() {
    private var caseFlowProxy: CaseFlowProxy? = null

    override var mLayoutId: Int = R.layout.layout_discovery_case_page

    /**
     * Resolves the activity only when asked; requireActivity throws if the fragment is no longer
     * attached.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }

    override fun onViewCreated() {
        val mViewPager = mRootView.findViewById<ViewPager>(R.id.case_view_pager)
        // With three tabs, a limit of three keeps every created page alive, so the proxy's page
        // map stays in step with the live pages.
        mViewPager.offscreenPageLimit = 3
        caseFlowProxy = CaseFlowProxy(activityProvider, mRootView, this).apply {
            onCreate()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Before onViewCreated there is no proxy and no page to tell.
        caseFlowProxy?.onVisibilityChanged(visibility)
    }
}

/*
 * Hosts the recommended-play page. When the base class reports the view as created, it builds a
 * RecommendPlayProxy from the root view and an activity provider, and it destroys the proxy
 * together with the view.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend

import android.app.Activity

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

class RecommendPlayFragment : BasicsFragment() {

    private lateinit var mPlayProxy: RecommendPlayProxy

    override var mLayoutId: Int = R.layout.layout_discovery_recommend_page

    /**
     * Calls requireActivity on each get, so the proxy always receives the current host activity;
     * the call throws if the fragment is detached.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }


    protected override fun onViewCreated() {
        mPlayProxy = RecommendPlayProxy(activityProvider, mRootView)
        mPlayProxy.onCreate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPlayProxy.onDestroy()
    }


}

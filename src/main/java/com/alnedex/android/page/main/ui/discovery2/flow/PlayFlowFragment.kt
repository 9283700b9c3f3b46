/*
 * Hosts the discovery play-flow page: once its view exists, onViewCreated hands mRootView and an
 * activity provider to a new PlayFlowViewProxy and calls its onCreate.
 */
package com.alnedex.android.page.main.ui.discovery2.flow

import android.app.Activity

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

class PlayFlowFragment : BasicsFragment() {

    private lateinit var mPlayFlowViewProxy: PlayFlowViewProxy
    /**
     * Resolves the activity each time get() is called; requireActivity throws if the fragment is
     * not attached at that moment.
     */
    private val activityProvider: ComponentProvider<Activity> = object : ComponentProvider<Activity> {
        override fun get(): Activity = requireActivity()
    }
    override var mLayoutId: Int = R.layout.layout_discovery_flow_page

    override fun onViewCreated() {
        val viewProxy = PlayFlowViewProxy(activityProvider, mRootView)
        mPlayFlowViewProxy = viewProxy
        viewProxy.onCreate()
    }

}

/*
 * Hosts one Discovery3Fragment in a container view built in code, adds it once its own view
 * exists, and forwards its own visibility changes to it.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.alnedex.android.page.main.ui.discovery3.Discovery3Fragment
import com.brinotia.pieces.R

/**
 * The create (work) tab of the main screen. It hosts the discovery feed and passes its
 * visibility changes on to it.
 */
class WorkTabFragment : BaseFragment() {

    private val discoveryFragment = Discovery3Fragment()

    override fun doCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentContainerView(inflater.context)
        // The id lets the child transaction in onViewCreated find this container.
        view.id = R.id.fragment_container
        return view
    }

    override fun onViewCreated() {
        // commitAllowingStateLoss lets the child be added even after this fragment's state was
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, discoveryFragment)
            .commitAllowingStateLoss()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Forwarding waits until the child is added and has its view; changes that come earlier
        // are not passed on.
        if (discoveryFragment.isAdded && discoveryFragment.isViewCreated()) {
            discoveryFragment.onVisibilityChanged(visibility)
        }
    }
}

/*
 * Fragment hosting the square screen. newInstance stores the choose flag in the arguments, and
 * onViewCreated restores it and then builds and starts a SquareProxy on the root view. The
 * fragment passes itself as both the activity provider and the choose-flag source.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import android.app.Activity
import android.os.Bundle

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SquareFragment : BasicsFragment(), ComponentProvider<Activity>, ISquareInfoProvider {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SquareFragment::class.java)
        fun newInstance(showForChoose: Boolean): SquareFragment {
            val bundle = Bundle()
            bundle.putBoolean("show_for_choose", showForChoose)
            val fragment = SquareFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var showForChoose = false

    var squareProxy: SquareProxy? = null

    override var mLayoutId: Int = R.layout.fragment_square

    override fun onViewCreated() {
        val arguments = arguments
        if (arguments != null) {
            // The flag is read before the proxy is built so the proxy sees the right value; a
            // missing key gives false.
            showForChoose = arguments.getBoolean("show_for_choose", false)
        }
        squareProxy = SquareProxy(this, mRootView, this)
        squareProxy?.onCreate()
    }


    override fun get(): Activity {
        // requireActivity throws if the fragment is not attached.
        return requireActivity()
    }

    override fun showForChoose(): Boolean {
        return showForChoose
    }
}

/*
 * Sets up the discovery screen's vertical list and its spacing, then ties loadAllDramaList to
 * three triggers: pull-to-refresh, a tap on the network-error hint, and the fragment becoming
 * visible. onViewCreated wires the views and starts a first load. onVisibilityChanged loads again
 * only when there is no adapter or it has no items, and reports the screen as active each time it
 * shows.
 */
package com.alnedex.android.page.main.ui.discovery

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.adapter.DiscoveryAdapter
import com.alnedex.android.page.main.ui.home.HomeFragment
import com.callevex.android.library.report.ReportAgent
import org.slf4j.LoggerFactory

class DiscoveryFragment : BasicsFragment() {
    companion object {
        private val logger = LoggerFactory.getLogger(HomeFragment::class.java)
    }

    /**
     * onVisibilityChanged treats a null adapter the same as one with no items, and loads in both
     * cases.
     */
    private var adapter: DiscoveryAdapter? = null

    override var mLayoutId: Int = R.layout.fragment_discovery

    override fun onViewCreated() {
        logger.info("onViewCreated")

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRootView.findViewById<RecyclerView>(R.id.data_recycler_view).layoutManager = layoutManager

        // The spacing decoration is skipped when activity is null. When it is added, its three
        // dimensions are turned into pixels through DisplaySizeUtil against that activity.
        activity?.let {
            mRootView.findViewById<RecyclerView>(R.id.data_recycler_view)
                .addItemDecoration(
                    SimpleItemDecoration(
                        DisplaySizeUtil.getPxValue(it, R.dimen.script_item_top_margin),
                        DisplaySizeUtil.getPxValue(
                            it,
                            R.dimen.script_item_left_0_margin
                        ),
                        DisplaySizeUtil.getPxValue(it,R.dimen.script_item_group_top_margin)
                    )
                )
        }

        loadAllDramaList()

        // Pull-to-refresh and the error hint both go to the same loader, so they reload the list
        // in the same way.
        mRootView.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener {
            loadAllDramaList()
        }

        mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).setOnClickListener {
            // The hint is hidden before the retry so it is off screen while the new attempt runs.
            mRootView.findViewById<LinearLayout>(R.id.net_exception_hint).visibility = View.GONE
            loadAllDramaList()
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            adapter?.let {
                // A load runs only when the list is empty. For example, an itemCount of 0 starts a
                // load, while 12 leaves the list as it is.
                if (it.itemCount <= 0) {
                    loadAllDramaList()
                }
            } ?: run {
                loadAllDramaList()
            }
            logger.info("onVisibilityChanged VISIBLE")
            // This runs on every change to VISIBLE, not just the first one. requireContext throws
            // if the fragment is not attached.
            ReportAgent.discoveryActive(requireContext())
        } else {
            logger.info("onVisibilityChanged GONE")
        }
    }

    private fun loadAllDramaList() {

    }

}

/*
 * Shows a three-column grid for one category, taken from the "cid" and "cname" fragment arguments,
 * backed by a load-more controller that holds both the footer view holder and the adapter. Once
 * the view exists, the controller is put in the loading-more state and a refresh task is posted
 * 150 ms later. The network-error hint repeats those same two steps on tap.
 */
package com.callevex.android.inner

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

class RoleSquareFragment : BaseLayoutFragment() {

    companion object {
        private val LOG = LoggerFactory.getLogger(RoleSquareFragment::class.java)
    }

    /**
     * requireActivity throws when the fragment is not attached, so get() is only valid while
     * attached, as it is during onViewCreated.
     */
    private val activityRef = object : ActivityProvider {
        override fun get(): Any = requireActivity()
    }
    override var mLayoutId: Int = R.layout.fragment_role_square

    private var categoryId = 0
    private var categoryName: String = ""

    override fun onViewCreated() {

        // Without arguments, categoryId stays 0 and categoryName stays empty, and those defaults
        // are passed to the controller.
        if (arguments != null) {
            categoryId = requireArguments().getInt("cid", 0)
            categoryName = requireArguments().getString("cname", "")
        }

        val loadMoreControl = LoadMoreController(
            activityRef,
            mRootView,
            categoryId,
            categoryName
        )
        val activity = activityRef.get() as Activity
        loadMoreControl.loadMoreProxy =
            LoadMoreViewHolder(
                activity
            )

        // The adapter receives the controller, and the controller then keeps that adapter, so the
        // two refer to each other.
        loadMoreControl.adapterHolder = LoadMoreAdapter(loadMoreControl)



        mRootView.findViewById<RecyclerView>(R.id.role_square_rv)
            ?.setAdapter(loadMoreControl.adapterHolder)


        // 5.5 dp is converted to pixels for the device density, and the result is used for all
        // four sides of each item's spacing.
        val itemSpace = DensityConverter.dpToPx(activity, 5.5f)

        mRootView.findViewById<RecyclerView?>(R.id.role_square_rv)?.addItemDecoration(
            SpacingItemDecoration2(
                itemSpace,
                itemSpace,
                itemSpace,
                itemSpace
            )
        )

        val layoutManager = GridLayoutManager(activity, 3)

        mRootView.findViewById<RecyclerView>(R.id.role_square_rv).setLayoutManager(layoutManager)

        // The state is set before the refresh is posted, and the error hint's click listener below
        // uses the same order.
        loadMoreControl.setCallback(LoadState.DATA_LOADING_MORE)

        AppScheduling.postDelayed(150L, RefreshTask(loadMoreControl, 0))
        // Tapping the network-error hint hides it and hands the retry to the same controller; the
        // loading state shows during the 150 ms before the refresh runs.
        mRootView.findViewById<LinearLayout?>(R.id.net_exception_hint)
            ?.setOnClickListener {
                it.visibility = View.GONE
                loadMoreControl.setCallback(LoadState.DATA_LOADING_MORE)
                AppScheduling.postDelayed(150L, RefreshTask(loadMoreControl, 0))
            }
    }
}

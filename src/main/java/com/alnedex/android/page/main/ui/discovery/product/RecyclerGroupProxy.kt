/*
 * Turns a RecyclerView into a vertical list of drama groups backed by a GroupViewAdapter, with
 * spacing taken from three dimension resources. All setup runs in init, so building the proxy is
 * enough, and callers then push data through mAdapter.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.main.R

class RecyclerGroupProxy(
    val recyclerView: RecyclerView,
    val activityProvider: ComponentProvider<Activity>
) {

    val mAdapter = GroupViewAdapter(activityProvider)

    init {
        // The layout manager uses the provider's activity as its context, while the spacing values
        // are resolved against the RecyclerView's own context.
        val activity = activityProvider.get()
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            SimpleItemDecoration(
                DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_item_top_margin),
                DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_item_left_margin),
                DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_item_group_top_margin)
            )
        )
    }

}

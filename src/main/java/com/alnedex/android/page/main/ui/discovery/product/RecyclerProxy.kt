/*
 * Turns a RecyclerView into a two-column grid of dramas backed by a ViewAdapter, with all setup
 * done in init. Callers then push data through mAdapter.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemNoTopNoRightDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.main.R

class RecyclerProxy(
    val recyclerView: RecyclerView,
    val activityProvider: ComponentProvider<Activity>
) {

    val mAdapter = ViewAdapter(activityProvider)

    init {
        recyclerView.layoutManager = object: GridLayoutManager(recyclerView.context, 2) {
            // Items whose views have no layout params get the full cell width and their own
            // height, so each item fills its column.
            override fun generateDefaultLayoutParams(): LayoutParams {
                return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
        }
        recyclerView.adapter = mAdapter
        // The second margin is the integer half of the first, so a list margin of 15px gives 7px.
        recyclerView.addItemDecoration(
            SimpleItemNoTopNoRightDecoration(
                DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_list_margin),
                DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_list_margin)/2
            )
        )
    }

}

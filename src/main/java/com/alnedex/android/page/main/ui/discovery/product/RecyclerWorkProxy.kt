/*
 * Turns a RecyclerView into a horizontal strip of works backed by a new WorkViewAdapter, with all
 * setup done in init. The same view can be wrapped again each time its row is rebound. The layout
 * manager and adapter are replaced each time, while the spacing decoration is added only once.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.HorizontalItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.main.R

class RecyclerWorkProxy(
    val recyclerView: RecyclerView,
    val activityProvider: ComponentProvider<Activity>
) {

    val mAdapter = WorkViewAdapter(activityProvider)

    init {
        val layoutManager = LinearLayoutManager(activityProvider.get())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        // the tag marks a recycled view that already carries the decoration
        if (null == recyclerView.tag) {
            // Any non-null tag counts as the marker, so a tag set by other code would also stop
            // the decoration from being added.
            recyclerView.tag = "Decoration"
            recyclerView.addItemDecoration(
                HorizontalItemDecoration(
                    0, DisplaySizeUtil.getPxValue(recyclerView.context, R.dimen.script_item_margin)
                )
            )
        }

    }

}

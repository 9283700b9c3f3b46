/*
 * Wires a RecyclerView to a HomeItemAdapter laid out as a two-column grid. onCreate sets both the
 * layout manager and the adapter, so it must run before the list can show anything.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.util.DisplaySizeUtil

class HomeWorkProxy(val recyclerView: RecyclerView, val activityProvider: ComponentProvider<Activity>) {

    val mAdapter: HomeItemAdapter

    init {
        mAdapter = HomeItemAdapter(activityProvider)
    }

    fun onCreate() {
        DisplaySizeUtil.dp2px(recyclerView.context, 15f)

        // Overriding the default layout params makes each cell fill its column's width and take
        // the height of its content.
        recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 2) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        recyclerView.adapter = mAdapter
    }
}

/*
 * Sets up a RecyclerView for PlayScript items when the proxy is built. It gives the view a
 * vertical linear layout, a PlayScriptAdapter and a spacing decoration. Callers then feed data
 * through mAdapter.changeDataList; nothing else has to be called after the constructor.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.SimpleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil

class PlayScriptProxy(
    val recyclerView: RecyclerView,
    val activityProvider: ComponentProvider<Activity>
) {

    val mAdapter: PlayScriptAdapter = PlayScriptAdapter(activityProvider)

    init {
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context) {
            // Rows added without their own layout params get the full width and their content's
            // height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        recyclerView.adapter = mAdapter
        // 创建分割线
        val context = recyclerView.context
        // Spacings are given in dp, and toInt drops any fraction of the pixel result (27.5 becomes
        // 27). The left and right insets are both 16dp.
        val ITEM_DIFF_HEIGHT = DisplaySizeUtil.dp2px(context, 10f).toInt()
        val ITEM_DIFF_WIDTH_LEFT = DisplaySizeUtil.dp2px(context, 16f).toInt()
        val ITEM_DIFF_WIDTH_RIGHT = DisplaySizeUtil.dp2px(context, 16f).toInt()
        val simpleItemDecoration = SimpleItemDecoration(
            ITEM_DIFF_HEIGHT,
            ITEM_DIFF_WIDTH_LEFT,
            ITEM_DIFF_WIDTH_RIGHT
        )
        recyclerView.addItemDecoration(simpleItemDecoration)
    }
}

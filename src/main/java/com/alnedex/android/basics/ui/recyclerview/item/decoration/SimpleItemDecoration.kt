/*
 * Item decoration giving every item h on left and right, topH above the first item and v above the
 * others, and v below every item except the last, which gets 0, so neighbouring items end up 2v
 * apart.
 */
package com.alnedex.android.basics.ui.recyclerview.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleItemDecoration(val v: Int, val h: Int, val topH: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter the count is unknown, so the method returns and leaves outRect as
        // given.
        val adapterItemCount = parent.adapter?.itemCount ?: return

        // 第一条
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        // 最后一条
        val isEndItem = parent.getChildAdapterPosition(view) == (adapterItemCount - 1)

        /**
         * Item-间隔方案
         *  1.左右的间隔宽度：每条均为 h
         *  2.顶部：第一条为 topH，其余为 v
         *  3.底部：最后一条为 0，其余为 v
         *
         *  ┌-------------┐     ┌-------------┐                 ┌-------------┐    ┌-------------┐
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  └-------------┘     └-------------┘                 └-------------┘    └-------------┘
         */

        outRect.left = h
        outRect.top = if (isFirstItem) topH else v
        outRect.right = h
        // Example with h = 8, v = 10, topH = 20 and three items: tops are 20, 10, 10 and bottoms
        // 10, 10, 0, so each gap between items is 20.
        outRect.bottom = if (isEndItem) 0 else v

    }
}

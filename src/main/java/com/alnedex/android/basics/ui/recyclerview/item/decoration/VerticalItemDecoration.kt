/*
 * Item decoration that spaces items along a vertical axis: no side insets, the top inset on every
 * item but the first and the bottom inset on every item but the last, so the gap between
 * neighbours is top + bottom and the outer edges of the list get none.
 */
package com.alnedex.android.basics.ui.recyclerview.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecoration(val top: Int, val bottom: Int) : RecyclerView.ItemDecoration() {

    /**
     *子View布局偏移量计算
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Returns early without an adapter, since the last position cannot be found.
        val adapterItemCount = parent.adapter?.itemCount ?: return
        // 首个条目
        val firstItem = parent.getChildAdapterPosition(view) == 0
        // 最后一个条目
        val endItem = parent.getChildAdapterPosition(view) == adapterItemCount - 1

        /**
         * Item-间隔方案:
         *
         *  ┌-------------┐     ┌-------------┐                 ┌-------------┐    ┌-------------┐
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  |             |     |             |                 |             |    |             |
         *  └-------------┘     └-------------┘                 └-------------┘    └-------------┘
         *
         *  1. 左、右边距为 0
         *  2. 上边距：第一个item为 0，其余为 top
         *  3. 下边距：最后一个item为 0，其余为 bottom
         */

        outRect.left = 0
        outRect.top = if (firstItem) 0 else top
        outRect.right = 0
        // Example with top = 6, bottom = 4 and three items: tops are 0, 6, 6 and bottoms 4, 4, 0,
        // giving 10 between each pair; a single item gets 0 on both sides.
        outRect.bottom =  if (endItem) 0 else bottom
    }
}

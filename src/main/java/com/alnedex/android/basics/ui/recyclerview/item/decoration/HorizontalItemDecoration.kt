/*
 * Item decoration that spaces items horizontally: each item gets h on its inner sides and 0 on the
 * outer side of the first and last items, so neighbouring items sit 2h apart, while top and bottom
 * insets are always 0.
 */
package com.alnedex.android.basics.ui.recyclerview.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecoration(val v: Int, val h: Int) : RecyclerView.ItemDecoration() {

    /**
     *子View布局偏移量计算
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there is no count to find the last item, so the offsets are left as
        // passed in.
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
         *  1. 上、下边距不做预留，统一由RecyclerView父容器控制
         *  2. 左边距与右边距
         *  (1)如果是第一个item：左边距 = 0
         *  (2)如果是最后一个item：右边距 = 0
         *  其余的item：
         *   左边距 = h
         *   右边距 = h
         */

        outRect.left =  if (firstItem) 0 else h
        outRect.top = 0
        // Example with h = 8 and three items: item 0 gets left 0, right 8; item 1 gets 8 and 8;
        // item 2 gets left 8, right 0. A single item is both first and last, so both sides are 0.
        outRect.right =  if (endItem) 0 else h
        outRect.bottom = 0
    }
}

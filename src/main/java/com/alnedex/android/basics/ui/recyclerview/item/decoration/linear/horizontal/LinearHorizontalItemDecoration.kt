/*
 * Adds h px of horizontal offset on each inner side of every item, leaving the list's outer edges
 * flush.
 */
package com.alnedex.android.basics.ui.recyclerview.item.decoration.linear.horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearHorizontalItemDecoration(val h: Int) : RecyclerView.ItemDecoration() {



    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.adapter?.let { adapter ->
            val isFirst = parent.getChildAdapterPosition(view) == 0
            val isLast = parent.getChildAdapterPosition(view) == adapter.itemCount - 1
            // With h = 8, two neighbours sit 16 px apart, 8 from each side.
            outRect.set(if (isFirst) 0 else h, 0, if (isLast) 0 else h, 0)
        }
    }
}

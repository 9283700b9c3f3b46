package com.alnedex.android.basics.ui.recyclerview.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Like SimpleItemDecoration without the top and right gaps: each item gets h on its left and v
 * below it.
 */
class SimpleItemNoTopNoRightDecoration(val v: Int, val h: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = h
        outRect.top = 0
        outRect.right = 0
        outRect.bottom = v
    }
}

package com.alnedex.android.basics.ui.recyclerview.item.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same gaps around every item: left, right, top and bottom, in that order.
 */
class RoleItemDecoration(val left: Int, val right: Int, val top: Int, val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}

package com.callevex.android.inner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for grid lists, in dp: horizontal between columns, vertical between rows, and edge
 * around the grid.
 */
class GridSpacingDecoration(
    private val horizontalDp: Int,
    private val verticalDp: Int,
    private val edgeDp: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = view.resources.displayMetrics.density
        val horizontal = (horizontalDp * density).toInt()
        val vertical = (verticalDp * density).toInt()
        val edge = (edgeDp * density).toInt()
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each column keeps an equal share of the spacing, so all items have the same width.
        outRect.left = edge - column * (2 * edge - horizontal) / spanCount
        outRect.right = (column + 1) * (2 * edge - horizontal) / spanCount + horizontal - edge
        outRect.top = if (position < spanCount) edge else vertical
        outRect.bottom = if (position >= (state.itemCount - 1) / spanCount * spanCount) edge else 0
    }
}

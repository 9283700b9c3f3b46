/*
 * RecyclerView asks getItemOffsets for each child on layout. The gap goes on the right under a
 * horizontal LinearLayoutManager, and on the bottom under any other layout manager.
 */
package com.callevex.android.inner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of spaceDp between neighbouring items, along the list's orientation; none after the last
 * item.
 */
class DividerDecorationFactory(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a gap and 4 gets none; a view without an adapter
        // position, or an empty adapter, gets none.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return
        }
        val space = ResourceHelper.dpToPx(view.context, spaceDp.toFloat())
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = space else outRect.bottom = space
    }
}

/*
 * Sets items in a vertical grid of spanCount columns, with full-width, content-height params for
 * any child that arrives without its own.
 */
package com.alnedex.android.page.stage.ui.create.talk.fragment.three.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AISceneSearchPopupGridLayoutManager(context: android.content.Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * Applied only when a child lacks LayoutParams; MATCH_PARENT width makes the child fill its
     * span cell.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return GridLayoutManager.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}

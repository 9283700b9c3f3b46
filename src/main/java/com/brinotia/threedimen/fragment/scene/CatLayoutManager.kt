/*
 * Horizontal linear layout manager for the second-category row. Its smooth scrolls run through a
 * CarouselScroller built with the SNAP_TO_END preference.
 */
package com.brinotia.threedimen.fragment.scene

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.CarouselScroller

class CatLayoutManager(private val fragment: SceneTypeFragment, context: Context?) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The state argument is unused here and only the target position reaches the scroller, so
        // callers may pass a fresh RecyclerView.State.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            CarouselScroller(fragment.getContext(),LinearSmoothScroller.SNAP_TO_END)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}

/*
 * Lays items in a horizontal, non-reversed row and replaces the default smooth scroll with a
 * CarouselScroller aimed at the requested position.
 */
package com.alnedex.android.page.main.main.bottom.dialog

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.CarouselScroller

class CatLayoutManager(val activity: Activity) : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val scroller = CarouselScroller(activity).apply {
            targetPosition = position
        }
        startSmoothScroll(scroller)
    }
}

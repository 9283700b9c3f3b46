/*
 * A horizontal, non-reversed linear layout manager for the category strip, whose smooth scrolls
 * are run by a RecyclerScroller built from the owning fragment's context.
 */
package com.brinotia.threedimen.fragment.prop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.CarouselScroller as RecyclerScroller

class CatLayoutManager(
    private val fragment: PropTypeFragment,
    context: Context?
) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        rv: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val startSmoothScroll = RecyclerScroller(fragment.context, 1)
        startSmoothScroll.targetPosition = position
        // This calls the inherited startSmoothScroll with the scroller set up just above. The rv
        // and state arguments are not used.
        startSmoothScroll(startSmoothScroll)
    }
}

/*
 * Lays items out in one horizontal row and performs smooth scrolling with a CarouselScroller taken
 * from the host popup fragment, which must be attached at construction or requireContext throws.
 */
package com.alnedex.android.page.stage.ui.create.talk.fragment.three.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.SearchPopupFragment2

class AIRolesSearchPopupCatLayoutManager(val host: SearchPopupFragment2) :
    LinearLayoutManager(host.requireContext(), HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Unlike requireContext in the constructor, host.context is nullable, so a scroll
        // requested after the fragment detaches passes null to the scroller.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            CarouselScroller(host.context, 1)
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }
}

/*
 * A ListView that reports nested scrolling through a NestedScrollingChildHelper, so a
 * nested-scrolling parent can take part in its scrolls and flings. Each nested-scrolling override
 * forwards to the helper, and every call that takes a type passes 0, the touch type.
 */
package com.alnedex.android.page.stage.ui.create

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

import androidx.core.view.NestedScrollingChildHelper as NestedScrollDelegate
import com.callevex.android.inner.ScriptMarker

class AiSkitListView(context: Context?, attributeSet: AttributeSet?) : ListView(context, attributeSet),
    ScriptMarker {

    /**
     * Created with this view as the child it dispatches for; it keeps the enabled flag and the
     * current nested-scrolling parent.
     */
    val nestedScrollingHelper = NestedScrollDelegate(this)

    init {
        // Nested scrolling starts enabled; setNestedScrollingEnabled below can turn it off later.
        nestedScrollingHelper.setNestedScrollingEnabled(true)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX,velocityY,consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX,velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow,0)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow,0)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(0)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        // Returns true only when a parent accepted the scroll on the given axes; the later
        // dispatch calls then reach that parent.
        return nestedScrollingHelper.startNestedScroll(axes,0)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll(0)
    }
}

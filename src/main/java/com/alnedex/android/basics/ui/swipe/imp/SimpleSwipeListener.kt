package com.alnedex.android.basics.ui.swipe.imp

import com.alnedex.android.basics.ui.swipe.SwipeLayout

/**
 * A SwipeListener that does nothing; override the events you need.
 */
open class SimpleSwipeListener : SwipeLayout.SwipeListener {
    override fun onStartOpen(layout: SwipeLayout) {}
    override fun onOpen(layout: SwipeLayout) {}
    override fun onStartClose(layout: SwipeLayout) {}
    override fun onClose(layout: SwipeLayout) {}
    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
}

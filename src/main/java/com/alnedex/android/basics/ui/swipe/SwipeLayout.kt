package com.alnedex.android.basics.ui.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose top view (the last child, the "surface") slides left to reveal the view under it
 * (the first child, the "bottom", e.g. a delete button) at the right edge. In PullOut mode the
 * bottom view slides in with the surface, in LayDown mode it stays in place under it.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class ShowMode { LayDown, PullOut }

    enum class Status { Middle, Open, Close }

    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout)
        fun onOpen(layout: SwipeLayout)
        fun onStartClose(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float)
    }

    var showMode: ShowMode = ShowMode.PullOut
        @JvmName("setShowModeValue") set(value) {
            field = value
            requestLayout()
        }

    fun setShowMode(mode: ShowMode) {
        showMode = mode
    }

    private val swipeListeners = ArrayList<SwipeListener>()
    private var lastStatus = Status.Close

    /** The view that slides; the layout itself while it has no children. */
    val surfaceView: View
        get() = if (childCount > 0) getChildAt(childCount - 1) else this

    /** The view revealed under the surface, or null with fewer than two children. */
    val bottomView: View?
        get() = if (childCount > 1) getChildAt(0) else null

    private val dragDistance: Int
        get() = bottomView?.measuredWidth ?: 0

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === surfaceView && bottomView != null

        override fun getViewHorizontalDragRange(child: View): Int = dragDistance

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceIn(paddingLeft - dragDistance, paddingLeft)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            layoutBottom(left)
            dispatchSwipeEvent(left - paddingLeft, top - paddingTop)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            swipeListeners.forEach { it.onHandRelease(this@SwipeLayout, xvel, yvel) }
            val openEnough = surfaceView.left < paddingLeft - dragDistance / 2
            if (xvel < 0 || (xvel == 0f && openEnough)) open() else close()
        }
    })

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners.add(listener)
    }

    fun removeSwipeListener(listener: SwipeListener) {
        swipeListeners.remove(listener)
    }

    fun getOpenStatus(): Status {
        val left = surfaceView.left
        return when {
            surfaceView === this || left == paddingLeft -> Status.Close
            left == paddingLeft - dragDistance -> Status.Open
            else -> Status.Middle
        }
    }

    @JvmOverloads
    fun open(smooth: Boolean = true) {
        moveSurfaceTo(paddingLeft - dragDistance, smooth)
    }

    @JvmOverloads
    fun close(smooth: Boolean = true) {
        moveSurfaceTo(paddingLeft, smooth)
    }

    private fun moveSurfaceTo(left: Int, smooth: Boolean) {
        val surface = surfaceView
        if (surface === this || bottomView == null) return
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, paddingTop)) {
            postInvalidateOnAnimation()
        } else {
            surface.offsetLeftAndRight(left - surface.left)
            layoutBottom(surface.left)
            dispatchSwipeEvent(surface.left - paddingLeft, 0)
        }
    }

    private fun layoutBottom(surfaceLeft: Int) {
        val bottom = bottomView ?: return
        val width = bottom.measuredWidth
        val left = if (showMode == ShowMode.PullOut) surfaceLeft + surfaceView.measuredWidth
        else measuredWidth - paddingRight - width
        bottom.layout(left, paddingTop, left + width, paddingTop + bottom.measuredHeight)
    }

    /**
     * Tells the listeners about the move and about opening / closing starting and finishing.
     */
    private fun dispatchSwipeEvent(leftOffset: Int, topOffset: Int) {
        val status = getOpenStatus()
        swipeListeners.forEach { it.onUpdate(this, leftOffset, topOffset) }
        if (status == lastStatus) return
        if (lastStatus == Status.Close && status == Status.Middle) swipeListeners.forEach { it.onStartOpen(this) }
        if (lastStatus == Status.Open && status == Status.Middle) swipeListeners.forEach { it.onStartClose(this) }
        if (status == Status.Open) swipeListeners.forEach { it.onOpen(this) }
        if (status == Status.Close) swipeListeners.forEach { it.onClose(this) }
        lastStatus = status
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val surface = surfaceView
        if (surface === this) return
        val left = if (lastStatus == Status.Open) paddingLeft - dragDistance else paddingLeft
        surface.layout(left, paddingTop, left + surface.measuredWidth, paddingTop + surface.measuredHeight)
        layoutBottom(left)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bottomView == null) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}

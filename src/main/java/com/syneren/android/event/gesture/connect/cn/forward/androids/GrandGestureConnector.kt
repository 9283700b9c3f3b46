/*
 * Adapts touch and scale callbacks from TouchGestureDetector into calls on a GrandGestureListener,
 * which the setter can replace at any time. Down and scroll-begin record the start point, and each
 * scroll step shifts the current point into the last point before forwarding the move. Taps,
 * double taps, up and cancel are forwarded, with cancel reported as up; fling, long press and show
 * press do nothing. Scale begin clears the stored focus, so the first onScale compares nothing and
 * each later step compares its focus with the step before.
 */
package com.syneren.android.event.gesture.connect.cn.forward.androids

import android.view.MotionEvent

import com.syneren.android.event.gesture.GrandGestureListener
import com.syneren.android.event.gesture.impl.cn.forward.androids.ScaleGestureDetectorApi27
import com.syneren.android.event.gesture.impl.cn.forward.androids.TouchGestureDetector

import kotlin.math.abs

class GrandGestureConnector(private var grandGestureListener: GrandGestureListener) : TouchGestureDetector.IOnTouchGestureListener {
    private var mTouchX = 0f
    private var mTouchY = 0f
    private var mLastTouchX = 0f
    private var mLastTouchY = 0f
    private var mTouchDownX = 0f
    private var mTouchDownY = 0f
    private var mRotateDiff = 0f
    private var pendingX = 0f
    private var pendingY = 0f
    private var mTouchCentreX = 0f
    private var mTouchCentreY = 0f
    private var mLastFocusX: Float? = 0f
    private var mLastFocusY: Float? = 0f

    fun setGrandGestureListener(grandGestureListener: GrandGestureListener) {
        this.grandGestureListener = grandGestureListener
    }

    override fun onScrollBegin(event: MotionEvent) {
        // The chained also sets the down point and the current point to the same x; the next line
        // does the same for y.
        mTouchDownX = event.x.also { mTouchX = it }
        mTouchDownY = event.y.also { mTouchY = it }
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The current point moves into the last point before it is overwritten, so the two always
        // hold the two most recent points of the drag.
        mLastTouchX = mTouchX
        mLastTouchY = mTouchY
        mTouchX = e2.x
        mTouchY = e2.y
        grandGestureListener.onMove(e1, e2, distanceX, distanceY)
        return true
    }

    override fun onScrollEnd(e: MotionEvent) {
        mLastTouchX = mTouchX
        mLastTouchY = mTouchY
        mTouchX = e.x
        mTouchY = e.y
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        grandGestureListener.onDoubleClick(e)
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Unlike the other taps, the listener's own return value decides whether the confirmed
        // single tap counts as consumed.
        return grandGestureListener.onSingleClickConsumed(e)
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        grandGestureListener.onSingleClick(e)
        return true
    }

    override fun onUp(e: MotionEvent) {
        grandGestureListener.onUp(e)
    }

    override fun onCancel(e: MotionEvent) {
        // Cancel is reported as up, so the listener ends the gesture the same way in both cases.
        grandGestureListener.onUp(e)
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onDown(e: MotionEvent): Boolean {
        mTouchDownX = e.x.also { mTouchX = it }
        mTouchDownY = e.y.also { mTouchY = it }
        grandGestureListener.onDown(e)
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onScaleBegin(detector: ScaleGestureDetectorApi27): Boolean {
        // Null means there is no previous focus, so the first onScale after a begin skips the
        // focus-difference step.
        mLastFocusX = null
        mLastFocusY = null
        return true
    }

    override fun onScale(detector: ScaleGestureDetectorApi27): Boolean {
        mTouchCentreX = detector.focusX
        mTouchCentreY = detector.focusY
        // Example: the focus moves from (100, 200) to (100.5, 200.4), giving diffs of 0.5 and 0.4.
        // Both are within 1, so they add to pendingX and pendingY; a jump to (103, 200) resets
        // both to 0.
        if (mLastFocusX != null && mLastFocusY != null) {
            val focusDiffX = mTouchCentreX - mLastFocusX!!
            val focusDiffY = mTouchCentreY - mLastFocusY!!
            //todo 处理缩放抖动
            if (abs(focusDiffX) > 1 || abs(focusDiffY) > 1) {
                pendingY = 0f
                pendingX = 0f
            } else {
                pendingX += focusDiffX
                pendingY += focusDiffY
            }
        }
        // The listener gets this step's raw focus point and scale factor, not the pending totals.
        grandGestureListener.onScale(mTouchCentreX, mTouchCentreY, detector.scaleFactor)
        // The focus is stored after forwarding, so the next step measures its difference against
        // this one.
        mLastFocusX = mTouchCentreX
        mLastFocusY = mTouchCentreY
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi27) {
    }
}

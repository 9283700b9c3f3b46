/*
 * Adapts Android's GestureDetector listener and the multitouch rotate and scale listeners onto one
 * OnUserGestureListener, so a single object can serve all three detectors. Each callback is passed
 * straight to proxyListener. Where a Boolean is expected, the proxy's result is returned
 * unchanged, so whether the event counts as handled is decided by the proxy alone.
 */
package com.alnedex.android.play.stage.board.widget.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.almeros.android.multitouch.RotateGestureDetector
import com.almeros.android.multitouch.ScaleGestureDetector

/**
 * proxyListener is a public val, so the target is fixed at construction but readable by callers.
 */
class UserGestureListenerBuilder(val proxyListener: OnUserGestureListener) :
    GestureDetector.OnGestureListener, RotateGestureDetector.OnRotateGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * This method is automatically called up when a touch event is presented
     */
    override fun onShowPress(e: MotionEvent?) {
        proxyListener.onShowPress(e)
    }

    /**
     * Notified when a tap occurs with the up MotionEvent that triggered it.
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // When the proxy is OnGestureGroupListener, this always returns true.
        return proxyListener.onSingleTapUp(e)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return proxyListener.onDown(e)
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return proxyListener.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return proxyListener.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onLongPress(e: MotionEvent?) {
        proxyListener.onLongPress(e)
    }

    override fun onRotate(detector: RotateGestureDetector?): Boolean {
        return proxyListener.onRotate(detector)
    }

    override fun onRotateEnd(detector: RotateGestureDetector?) {
        proxyListener.onRotateEnd(detector)
    }

    override fun onRotateBegin(detector: RotateGestureDetector?): Boolean {
        return proxyListener.onRotateBegin(detector)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return proxyListener.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        // Returns the Unit result of the proxy call, which is the same as calling it plainly.
        return proxyListener.onScaleEnd(detector)
    }

    /**
     * Whatever the proxy returns is handed back to the scale detector unchanged.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        return proxyListener.onScale(detector)
    }
}

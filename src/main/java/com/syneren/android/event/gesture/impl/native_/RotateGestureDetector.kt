/*
 * Wraps AlmerosRotateGestureDetector: touch events given to onTouchEvent go to it, and each rotate
 * step it reports goes on to the RotateGestureListener as an angle change in degrees.
 */
package com.syneren.android.event.gesture.impl.native_

import android.content.Context
import android.view.MotionEvent

import com.syneren.android.event.gesture.impl.com.almeros.android.multitouch.AlmerosRotateGestureDetector

class RotateGestureDetector(private val context: Context, private val mListener: RotateGestureListener) : AlmerosRotateGestureDetector.OnRotateGestureListener {
    private val rotateDetector: AlmerosRotateGestureDetector = AlmerosRotateGestureDetector(context, this)

    fun onTouchEvent(event: MotionEvent) {
        rotateDetector.onTouchEvent(event)
    }

    override fun onRotate(detector: AlmerosRotateGestureDetector): Boolean {
        // The pivot is always sent as (0, 0), so only the per-step rotation delta carries
        // information.
        mListener.onRotate(0f, 0f, detector.rotationDegreesDelta)
        return true
    }

    override fun onRotateBegin(detector: AlmerosRotateGestureDetector): Boolean {
        return true
    }

    override fun onRotateEnd(detector: AlmerosRotateGestureDetector) {
    }

}

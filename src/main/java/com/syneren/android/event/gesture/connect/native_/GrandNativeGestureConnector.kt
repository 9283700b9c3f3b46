/*
 * Passes rotation steps from a RotateGestureListener source to the current GrandGestureListener,
 * with the pivot and angle unchanged; the setter can replace the target listener.
 */
package com.syneren.android.event.gesture.connect.native_

import com.syneren.android.event.gesture.GrandGestureListener
import com.syneren.android.event.gesture.impl.native_.RotateGestureListener

class GrandNativeGestureConnector(private var grandGestureListener: GrandGestureListener) : RotateGestureListener {

    fun setGrandGestureListener(grandGestureListener: GrandGestureListener) {
        this.grandGestureListener = grandGestureListener
    }

    override fun onRotate(px: Float, py: Float, angle: Float) {
        grandGestureListener.onRotate(px, py, angle)
    }
}

/*
 * Receives one rotation step: a pivot point and the angle change.
 */
package com.syneren.android.event.gesture.impl.native_

interface RotateGestureListener {
    fun onRotate(px: Float, py: Float, angle: Float)
}

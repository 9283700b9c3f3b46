/*
 * A do-nothing GrandGestureListener that GrandGestureDetector gives to both of its connectors when
 * it is built. Events that arrive before setListener is called therefore go nowhere.
 */
package com.syneren.android.event.gesture

import android.view.MotionEvent

class EmptyGrandGestureListener : GrandGestureListener {

    override fun onSingleClick(motionEvent: MotionEvent) {
    }

    /**
     * Reports every single click as consumed, even though nothing handles it.
     */
    override fun onSingleClickConsumed(motionEvent: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleClick(motionEvent: MotionEvent) {
    }

    override fun onLongPress(motionEvent: MotionEvent) {
    }

    override fun onDown(motionEvent: MotionEvent) {
    }

    override fun onUp(motionEvent: MotionEvent) {
    }

    override fun onMove(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ) {
    }

    override fun onScale(px: Float, py: Float, scaleFactor: Float) {
    }

    override fun onRotate(px: Float, py: Float, angle: Float) {
    }
}

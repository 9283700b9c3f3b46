/*
 * Joins two detectors behind one GrandGestureListener: a TouchGestureDetector fed through
 * GrandGestureConnector and a RotateGestureDetector fed through GrandNativeGestureConnector. Both
 * connectors start with the same EmptyGrandGestureListener, and setListener swaps one listener
 * into both. Each touch event is passed to both detectors in turn.
 */
package com.syneren.android.event.gesture

import android.content.Context
import android.view.MotionEvent
import com.syneren.android.event.gesture.connect.cn.forward.androids.GrandGestureConnector
import com.syneren.android.event.gesture.connect.native_.GrandNativeGestureConnector
import com.syneren.android.event.gesture.impl.cn.forward.androids.TouchGestureDetector
import com.syneren.android.event.gesture.impl.native_.RotateGestureDetector

class GrandGestureDetector(private val context: Context) {

    /**
     * One shared placeholder instance seeds both connectors, so neither starts with a null
     * listener.
     */
    private val emptyGrandGestureListener = EmptyGrandGestureListener()

    private val gestureListenerConnector =
        GrandGestureConnector(emptyGrandGestureListener)

    private val gestureDetectorImpl =
        TouchGestureDetector(
            context,
            gestureListenerConnector
        )

    private val nativeGestureConnector = GrandNativeGestureConnector(emptyGrandGestureListener)

    private val rotateDetector = RotateGestureDetector(context, nativeGestureConnector)

    /**
     * 监听器
     */
    fun setListener(grandGestureListener: GrandGestureListener) {
        // Both connectors need the listener. If only one got it, the other detector's callbacks
        // would keep going to the empty listener.
        gestureListenerConnector.setGrandGestureListener(grandGestureListener)
        nativeGestureConnector.setGrandGestureListener(grandGestureListener)
    }

    /**
     * The touch detector sees each event before the rotate detector. Nothing is returned, so the
     * caller cannot learn whether either detector used the event.
     */
    fun onTouchEvent(event: MotionEvent) {
        gestureDetectorImpl.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
    }
}

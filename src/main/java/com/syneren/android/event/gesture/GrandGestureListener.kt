/*
 * Callback contract for taps, double taps, long presses, down and up, drags, pinch scaling and
 * rotation, as GrandGestureDetector delivers them through its two connectors.
 */
package com.syneren.android.event.gesture

import android.view.MotionEvent

/**
 * 手势监听函数
 */
interface GrandGestureListener {

    /**
     * 单击状态下，开始按下
     */
    fun onSingleClick(motionEvent: MotionEvent)

    /**
     * Unlike onSingleClick, this returns a Boolean to its caller. EmptyGrandGestureListener always
     * returns true.
     */
    fun onSingleClickConsumed(motionEvent: MotionEvent): Boolean

    /**
     * 双击确认
     */
    fun onDoubleClick(motionEvent: MotionEvent)

    /**
     * 长按
     */
    fun onLongPress(motionEvent: MotionEvent)

    /**
     * 按下
     */
    fun onDown(motionEvent: MotionEvent)

    /**
     * 抬起
     */
    fun onUp(motionEvent: MotionEvent)

    /**
     * 移动
     */
    fun onMove(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    )

    fun onScale(px: Float, py: Float, scaleFactor: Float)

    fun onRotate(px: Float, py: Float, angle: Float)
}

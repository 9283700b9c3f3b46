/*
 * Fans gesture callbacks out to a list of OnUserGestureListener instances.
 * getListenerForGestureDetector returns a UserGestureListenerBuilder that implements the detector
 * listener interfaces and forwards each callback back into this group. The group then calls every
 * registered listener in insertion order. Each Boolean callback returns true whatever the
 * listeners return, so the caller always sees the event as handled.
 */
package com.alnedex.android.play.stage.board.widget.gesture

import android.view.MotionEvent
import com.almeros.android.multitouch.RotateGestureDetector
import com.almeros.android.multitouch.ScaleGestureDetector

/**
 * 将手势事件分发给所有已注册的监听
 */
class OnGestureGroupListener() : OnUserGestureListener {

    /**
     * Built with this as its proxy, so detector callbacks arrive in the overrides below; the
     * builder only stores the reference during construction.
     */
    private val listenerForGestureDetector = UserGestureListenerBuilder(this)

    fun getListenerForGestureDetector(): UserGestureListenerBuilder {
        return listenerForGestureDetector
    }

    /**
     * A plain ArrayList, so a listener added twice is called twice, and one remove call drops only
     * one occurrence.
     */
    private val mListenerList = ArrayList<OnUserGestureListener>()
    /**
     * This method is automatically called up when a touch event is presented
     */
    override fun onShowPress(e: MotionEvent?) {
        // Listeners must not add or remove listeners from inside a callback; forEach iterates the
        // ArrayList, and a change would throw ConcurrentModificationException.
        mListenerList.forEach { it.onShowPress(e) }
    }

    /**
     * Notified when a tap occurs with the up MotionEvent that triggered it.
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        mListenerList.forEach { it.onSingleTapUp(e) }
        // Listener return values are discarded, so one listener cannot make the group report the
        // event as unhandled.
        return true
    }

    /**
     * Notified when a tap occurs with the down MotionEvent that triggered it.
     * This will be triggered immediately for every down event.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        mListenerList.forEach { it.onDown(e) }
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        mListenerList.forEach { it.onFling(e1, e2, velocityX, velocityY) }
        return true
    }

    override fun onRotate(detector: RotateGestureDetector?): Boolean {
        mListenerList.forEach { it.onRotate(detector) }
        return true
    }

    override fun onRotateBegin(detector: RotateGestureDetector?): Boolean {
        mListenerList.forEach { it.onRotateBegin(detector) }
        return true
    }

    /**
     * End callbacks return nothing, so each listener is simply notified in turn.
     */
    override fun onRotateEnd(detector: RotateGestureDetector?) {
        mListenerList.forEach { it.onRotateEnd(detector) }
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        mListenerList.forEach { it.onScale(detector) }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        mListenerList.forEach { it.onScaleBegin(detector) }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        mListenerList.forEach { it.onScaleEnd(detector) }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        mListenerList.forEach { it.onScroll(e1, e2, distanceX, distanceY) }
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
        mListenerList.forEach { it.onLongPress(e) }
    }

    /**
     * Takes effect from the next dispatched callback.
     */
    fun addOnGestureListener(listener: OnUserGestureListener) {
        mListenerList.add(listener)
    }

    /**
     * Does nothing if the listener is absent.
     */
    fun removeOnGestureListener(listener: OnUserGestureListener) {
        mListenerList.remove(listener)
    }
}

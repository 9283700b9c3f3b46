/*
 * Gathers into one interface the platform gesture callbacks (down, show press, single tap, scroll,
 * fling, long press) and the begin, progress and end callbacks of the multitouch library's rotate
 * and scale detectors. Every event and detector parameter is nullable, so implementations must
 * handle null.
 */
package com.alnedex.android.play.stage.board.widget.gesture

import android.view.MotionEvent
import com.almeros.android.multitouch.RotateGestureDetector
import com.almeros.android.multitouch.ScaleGestureDetector

/**
 * The board's gesture callbacks: taps and scrolls from GestureDetector, plus rotate and scale.
 */
interface OnUserGestureListener {

    fun onShowPress(e: MotionEvent?)

    fun onSingleTapUp(e: MotionEvent?): Boolean

    fun onDown(e: MotionEvent?): Boolean

    fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

    fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean

    fun onLongPress(e: MotionEvent?)

    fun onRotate(detector: RotateGestureDetector?): Boolean

    fun onRotateBegin(detector: RotateGestureDetector?): Boolean

    fun onRotateEnd(detector: RotateGestureDetector?)

    fun onScale(detector: ScaleGestureDetector?): Boolean

    fun onScaleBegin(detector: ScaleGestureDetector?): Boolean

    fun onScaleEnd(detector: ScaleGestureDetector?)
}

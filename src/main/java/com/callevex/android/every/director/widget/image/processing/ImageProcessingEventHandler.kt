/*
 * Turns a one-finger drag into a rectangle spanning the press point and the current touch point,
 * and passes it to the callback on each move. The same Point and Rect objects are mutated in
 * place, so the listener always receives one shared Rect that later events overwrite.
 */
package com.callevex.android.every.director.widget.image.processing

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent

class ImageProcessingEventHandler(val rectListener: (Rect) -> Unit) {

	private var mDownPoint: Point = Point()
	private var mNowPoint: Point = Point()
	private var mRect: Rect = Rect()

	fun onTouchEvent(event: MotionEvent?) {
		event?.run {
			when (this.action) {
				// Both points take the press position, which makes the rect empty; the listener is
				// only called on moves, and other actions such as ACTION_UP change nothing.
				MotionEvent.ACTION_DOWN -> {
					mDownPoint = mDownPoint.apply {
						x = this@run.x.toInt()
						y = this@run.y.toInt()
					}
					mNowPoint = mNowPoint.apply {
						x = this@run.x.toInt()
						y = this@run.y.toInt()
					}
					this@ImageProcessingEventHandler.refreshRect()
				}
				MotionEvent.ACTION_MOVE -> {
					mNowPoint = mNowPoint.apply {
						x = this@run.x.toInt()
						y = this@run.y.toInt()
					}
					rectListener(this@ImageProcessingEventHandler.refreshRect())
				}
			}
		}


	}

	/**
	 * Corners are not sorted: dragging from (100,100) to (40,60) gives left 100 and right 40, so
	 * width() is -60.
	 */
	private fun refreshRect(): Rect {
		return mRect.apply {
			left = mDownPoint.x
			top = mDownPoint.y
			right = mNowPoint.x
			bottom = mNowPoint.y
		}
	}
}

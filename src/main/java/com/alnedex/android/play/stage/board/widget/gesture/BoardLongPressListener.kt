/*
 * Callback for long presses that receives the raw MotionEvent.
 */
package com.alnedex.android.play.stage.board.widget.gesture

import android.view.MotionEvent

interface BoardLongPressListener {
    fun onLongPress(e: MotionEvent)
}

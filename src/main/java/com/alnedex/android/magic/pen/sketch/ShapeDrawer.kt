package com.alnedex.android.magic.pen.sketch

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View

/**
 * Drawer bound to the host view passed in, like ModelDrawer.
 */
class ShapeDrawer constructor(val parent: View) : IDrawer {
    override fun draw(canvas: Canvas) {
        TODO("Not yet implemented")
    }

    override fun onTouch(event: MotionEvent) {
        TODO("Not yet implemented")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        TODO("Not yet implemented")
    }
}

/*
 * Defines the contract a pen implements over a SketchDrawer and the shared lists of drawn and
 * removed DrawingInfo entries: a mode, a colour, a stroke size with a maximum, touch handling,
 * drawing onto a canvas and saving.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import android.view.MotionEvent
import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer

abstract class BasePen(val sketchDrawer: SketchDrawer, val mDrawingList: MutableList<DrawingInfo>, mRemovedList: MutableList<DrawingInfo>) {

    abstract var mode: Mode

    abstract var penColor: Int

    abstract fun setPenSize(size: Float)
    abstract fun getPenSize():Int

    abstract var MAX_STORKE_SIZE:Int

    abstract fun onTouch(event: MotionEvent)

    abstract fun draw(canvas: Canvas)

    abstract fun saveDrawing()

}

/*
 * Sets up an eraser pen that reuses DefaultPen's drawing but starts with mode ERASER, a 10 dp
 * stroke and a CLEAR transfer mode. With CLEAR, stroked pixels are wiped to transparent instead of
 * painted.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer

class Erase(sketchDrawer: SketchDrawer, mDrawingList: MutableList<DrawingInfo>, mRemovedList: MutableList<DrawingInfo>) :
    DefaultPen(sketchDrawer, mDrawingList, mRemovedList) {

    override var mode = Mode.ERASER
    override var MAX_STORKE_SIZE = DefaultPen.MAX_STROKE_WIDTH

    init {
        // The 10 dp width is converted with the parent view's context, so the pixel width follows
        // screen density.
        paintSize = DensityUtil.dp2px(sketchDrawer.parent.context, 10f).toFloat()
        mPaint.strokeWidth = paintSize
        // The CLEAR mode goes into mXferModeDraw and onto mPaint, so both hold it.
        mXferModeDraw = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mPaint.xfermode = mXferModeDraw
    }
}

/*
 * Declares one call that paints onto a canvas inside a caller-given position and size.
 */
package com.alnedex.android.play.stage.draw.draw

import android.graphics.Canvas
import android.graphics.Paint

interface IMutableSizePainter {

    fun drawBySize(canvas: Canvas, paint: Paint, left: Float, top: Float, width: Float, height: Float)

}

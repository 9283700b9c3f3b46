/*
 * Base for one drawable item that renders itself with an optional, externally assigned paint.
 */
package com.alnedex.android.magic.pen.sketch

import android.graphics.Canvas
import android.graphics.Paint

abstract class DrawingInfo {
    var paint: Paint? = null
    abstract fun draw(canvas: Canvas)
}

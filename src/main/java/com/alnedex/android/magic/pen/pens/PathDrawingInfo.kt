/*
 * Stores one stroke as a Path; draw throws if path or paint is null.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import android.graphics.Path

import com.alnedex.android.magic.pen.sketch.DrawingInfo

open class PathDrawingInfo : DrawingInfo() {
    var path: Path? = null

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path!!, paint!!)
    }
}

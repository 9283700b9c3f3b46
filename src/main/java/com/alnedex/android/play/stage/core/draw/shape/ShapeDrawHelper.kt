/*
 * Draws a named shape from a list of timed points by passing the name and points to a static
 * painter for Canvas or Gdx. The relative time is ignored, so the at-time and real-time paths draw
 * the same thing.
 */
package com.alnedex.android.play.stage.core.draw.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.draw.shape.ShapePainter
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.shape.ShapeGdxPainter

class ShapeDrawHelper(var name: String, var pointList:List<TimedPoint>) : AbstractElementDrawHelper() {

    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint,relativeTime:Int) {
        ShapePainter.drawShape(name, pointList, canvas, paint)
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        ShapePainter.drawShape(name, pointList, canvas, paint)
    }

    override fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint,relativeTime:Int) {
        // The Gdx painter gets a new mutable copy of the points on every call, so anything it does
        // to that list never reaches pointList.
        ShapeGdxPainter.drawShape(name, pointList.toMutableList(), canvas, paint)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        ShapeGdxPainter.drawShape(name, pointList.toMutableList(), canvas, paint)
    }
}

/*
 * Draws a filled circle from two timed points, with the center and radius taken from
 * PointRelativeUtil and the center converted through CoordinateAxisUtil before drawing.
 */
package com.callevex.android.stage.draw.gdx.shape.impl

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil
import com.callevex.android.stage.draw.gdx.util.ShapePaintUtil

internal class CirclePainter {

    companion object {

        fun drawCircle(pointList: MutableList<TimedPoint>, shapeRenderer: ShapeRenderer, paint: GdxPaint) {
            // This check runs only when JVM assertions are enabled. Otherwise a list with fewer
            // than two points fails at the index below, and any extra points are ignored.
            assert(pointList.size == 2)
            val firstPoint = pointList[0]
            val secondPoint = pointList[1]
            val centerX = PointRelativeUtil.centerX(firstPoint.point, secondPoint.point)
            val centerY = PointRelativeUtil.centerY(firstPoint.point, secondPoint.point)
            val radius = PointRelativeUtil.radius(firstPoint.point, secondPoint.point)
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            // Paint is applied after begin here, while the line and triangle painters apply it
            // before begin. The radius is passed on without any coordinate conversion.
            ShapePaintUtil.acceptPaint(shapeRenderer, paint)
            shapeRenderer.circle(CoordinateAxisUtil.getGdxLeft(centerX), CoordinateAxisUtil.getGdxTop(centerY), radius)
            shapeRenderer.end()
        }
    }

}

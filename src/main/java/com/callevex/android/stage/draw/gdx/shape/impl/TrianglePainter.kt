/*
 * Draws a filled triangle from two timed points, using each as a vertex and deriving the third
 * vertex from both before converting all six coordinates through CoordinateAxisUtil.
 */
package com.callevex.android.stage.draw.gdx.shape.impl

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil
import com.callevex.android.stage.draw.gdx.util.ShapePaintUtil

internal class TrianglePainter {

    companion object {

        fun drawTriangle(pointList: MutableList<TimedPoint>, shapeRenderer: ShapeRenderer, paint: GdxPaint) {
            assert(pointList.size == 2)
            val pointA = pointList[0].point
            val pointB = pointList[1].point
            // third vertex: pointB mirrored horizontally around pointA
            val xBase = pointA.x- (pointB.x-pointA.x)
            // For example, A=(10,0) and B=(14,20) give xBase 6 and yBase 20, so the vertices are
            // (10,0), (14,20) and (6,20). B and the derived vertex share B's y.
            val yBase = pointB.y
            ShapePaintUtil.acceptPaint(shapeRenderer, paint)
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            shapeRenderer.triangle(
                CoordinateAxisUtil.getGdxLeft(pointA.x) ,
                CoordinateAxisUtil.getGdxTop(pointA.y),
                CoordinateAxisUtil.getGdxLeft(pointB.x),
                CoordinateAxisUtil.getGdxTop(pointB.y),
                CoordinateAxisUtil.getGdxLeft(xBase),
                CoordinateAxisUtil.getGdxTop(yBase))
            shapeRenderer.end()
        }
    }

}

/*
 * Draws a rectangle whose opposite corners are the two timed points, using the canvas's shape
 * renderer in filled mode with the paint's colour and line width.
 */
package com.callevex.android.stage.draw.gdx.shape.impl

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil

internal class RectanglePainter {
    companion object {
        fun drawRectangle(
            pointList: MutableList<TimedPoint>,
            canvas: GdxCanvas,
            paint: GdxPaint
        ) {
            assert(pointList.size == 2)
            val point1 = pointList[0]
            val point2 = pointList[1]
            // Taking the smaller converted value on each axis gives the same corner whatever order
            // the two points arrive in.
            val left = Math.min(
                CoordinateAxisUtil.getGdxLeft(point1.point.x),
                CoordinateAxisUtil.getGdxLeft(point2.point.x)
            )
            val top = Math.min(
                CoordinateAxisUtil.getGdxTop(point1.point.y),
                CoordinateAxisUtil.getGdxTop(point2.point.y)
            )
            // Width and height come from the unconverted coordinates. For example, points (10,40)
            // and (30,5) give width 20 and height 35.
            val width = Math.abs(point1.point.x - point2.point.x)
            val height = Math.abs(point1.point.y - point2.point.y)

            // Only the colour is copied from the paint here, without going through ShapePaintUtil.
            // The line width is handed to drawRectWithLineWidth instead.
            canvas.shapeRenderer.color = paint.color
            canvas.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            canvas.shapeRenderer.drawRectWithLineWidth(
                left,
                top,
                width,
                height,
                paint.lineWidth
            )
            canvas.shapeRenderer.end()
        }
    }
}

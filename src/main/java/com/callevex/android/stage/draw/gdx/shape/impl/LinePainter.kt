/*
 * Draws a straight segment between the first two timed points in line mode. Each coordinate goes
 * through PointRelativeUtil.trans with a zero second argument, then through CoordinateAxisUtil.
 */
package com.callevex.android.stage.draw.gdx.shape.impl

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil
import com.callevex.android.stage.draw.gdx.util.ShapePaintUtil

internal class LinePainter {

    companion object {

        fun drawLine(pointList: MutableList<TimedPoint>, shapeRenderer: ShapeRenderer, paint: GdxPaint) {
            // Only two points are expected, so a third or later point is never drawn.
            assert(pointList.size == 2)
            val startPoint = pointList[0]
            val endPoint = pointList[1]
            ShapePaintUtil.acceptPaint(shapeRenderer, paint)
            // begin and end are paired inside this call, so the renderer must not already be in an
            // open batch when it is invoked.
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line)
            shapeRenderer.line(
                CoordinateAxisUtil.getGdxLeft( PointRelativeUtil.trans(startPoint.point.x, 0F)) ,
                CoordinateAxisUtil.getGdxTop( PointRelativeUtil.trans(startPoint.point.y, 0F)),
                CoordinateAxisUtil.getGdxLeft( PointRelativeUtil.trans(endPoint.point.x, 0F)) ,
                CoordinateAxisUtil.getGdxTop( PointRelativeUtil.trans(endPoint.point.y, 0F)))
            shapeRenderer.end()
        }
    }


}

/*
 * Draws a stroke stored as timed points as a polyline of straight segments, shifting each point by
 * the element's left and top and then passing it through CoordinateAxisUtil. drawAtTimeByGdx
 * reveals the stroke up to a playback time, while drawRealTimeByGdx draws the whole stroke with
 * the paint applied, thickened and tinted when the element is selected.
 */
package com.callevex.android.stage.draw.gdx.raw

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.CoordinateAxisUtil

class RawGdxDrawHelper(val element: DrawableElement, private val pointList: List<TimedPoint>) {

    fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        val renderer = canvas.shapeRenderer
        renderer.begin(ShapeRenderer.ShapeType.Line)

        val size = pointList.size
        for (i in 1 until size) {
            val beforePoint = pointList[i - 1].point
            val currentPoint = pointList[i].point
            val currentTimed = pointList[i].time
            // Stops at the first point whose time has reached relativeTime, so points are expected
            // in ascending time order; e.g. times 0, 100 and 200 with relativeTime 150 draw only
            // the first segment.
            if (currentTimed >= relativeTime) {
                break
            }

            canvas.shapeRenderer.line(
                CoordinateAxisUtil.getGdxLeft(getRelativeX(beforePoint.x)),
                CoordinateAxisUtil.getGdxTop(getRelativeY(beforePoint.y)),
                CoordinateAxisUtil.getGdxLeft(getRelativeX(currentPoint.x)),
                CoordinateAxisUtil.getGdxTop(getRelativeY(currentPoint.y))
            );

        }
        renderer.end()

    }


    fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        val renderer = canvas.shapeRenderer
        renderer.begin(ShapeRenderer.ShapeType.Line)
        val pLineWidth = paint.lineWidth
        // Saves the paint's width and packed ARGB color, because the paint is changed in place
        // below and restored afterwards.
        val pColor: Int = Color.argb8888(paint.color)
        if (element.select) {
            paint.lineWidth = pLineWidth + 8
            // The mask keeps RGB and clears the low five bits of the alpha byte, so an opaque
            // alpha of 0xff becomes 0xe0; the mask is a Long literal because its value exceeds
            // Int.MAX_VALUE.
            Color.argb8888ToColor(paint.color, (pColor.toLong() and 0xe0ffffffL).toInt())
        }
        canvas.acceptPaint(paint)

        val size = pointList.size
        for (i in 1 until size) {
            val beforePoint = pointList[i - 1].point
            val currentPoint = pointList[i].point
            canvas.shapeRenderer.line(
                CoordinateAxisUtil.getGdxLeft(getRelativeX(beforePoint.x)),
                CoordinateAxisUtil.getGdxTop(getRelativeY(beforePoint.y)),
                CoordinateAxisUtil.getGdxLeft(getRelativeX(currentPoint.x)),
                CoordinateAxisUtil.getGdxTop(getRelativeY(currentPoint.y))
            );
        }
        // Restores the caller's paint so the selection highlight does not carry over to later
        // draws.
        paint.lineWidth = pLineWidth
        Color.argb8888ToColor(paint.color, pColor)
        renderer.end()
    }

    /**
     * Point coordinates are relative to the element, and adding its left makes them absolute
     * before axis conversion.
     */
    private fun getRelativeX(rawX: Float): Float {
        return rawX + element.left
    }

    private fun getRelativeY(rawY: Float): Float {
        return rawY + element.top
    }
}

/*
 * Draws a freehand stroke of timed points offset by the element's left and top, either up to a
 * playback time or whole with a selection highlight.
 */
package com.alnedex.android.play.stage.draw.raw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.common.graphics.TimedPoint

class RawCanvasDrawHelper(val element: DrawableElement, private val pointList: List<TimedPoint>) {
    /**
     * Reused; each draw resets it first so old segments never carry over.
     */
    private val mPath = Path()


    fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        mPath.reset()

        val size = pointList.size
        for (i in 1 until size) {
            val prePoint = pointList[i - 1]
            val point: PointF = prePoint.point
            val prePoint1 = pointList[i]
            val point1 = prePoint1.point
            // Stops at the first point not earlier than relativeTime, so times must ascend: times
            // 0, 10, 20 at relativeTime 15 draw one segment.
            if (prePoint1.time >= relativeTime) {
                break
            }
            mPath.moveTo(getRelativeX(point.x), getRelativeY(point.y))
            mPath.lineTo(getRelativeX(point1.x), getRelativeY(point1.y))
        }
        canvas.drawPath(mPath, paint)
    }

    fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        mPath.reset()
        val point = pointList.size
        val strokeWidth = paint.strokeWidth
        val color = paint.getColor()
        // Selected strokes draw 8 wider, so 4 becomes 12; the paint is restored after drawing so
        // callers see it unchanged.
        if (element.select) {
            paint.setStrokeWidth(8 + strokeWidth)
            paint.setColor((color.toLong() and 0xe0ffffffL).toInt())
        }
        val size = point
        for (i in 1 until size) {
            val prePoint = pointList[i - 1]
            val point: PointF = prePoint.point
            val prePoint1 = pointList[i]
            val point1 = prePoint1.point
            mPath.moveTo(getRelativeX(point.x), getRelativeY(point.y))
            mPath.lineTo(getRelativeX(point1.x), getRelativeY(point1.y))
        }
        canvas.drawPath(mPath, paint)
        paint.setStrokeWidth(strokeWidth)
        paint.setColor(color)
    }

    private fun getRelativeX(x: Float): Float {
        // Element-local to canvas: x 5 with left 100 gives 105.
        return x + element.left
    }

    private fun getRelativeY(y: Float): Float {
        return y + element.top
    }
}

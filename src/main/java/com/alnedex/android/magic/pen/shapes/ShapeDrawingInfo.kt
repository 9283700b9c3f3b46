/*
 * Holds one shape as a kind keyword plus its captured points, and renders it onto a canvas with
 * the paint inherited from DrawingInfo. draw dispatches on the keyword. Outline lines, triangles
 * and rectangles go to the external painters. Circles, filled circles and filled triangles use the
 * private oval and triangle helpers here. Filled kinds switch the paint's style to FILL before
 * drawing. Both helpers catch their own exceptions, so a bad point list draws nothing rather than
 * crashing the caller.
 */
package com.alnedex.android.magic.pen.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build

import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.alnedex.android.play.stage.draw.shape.impl.LinePainter
import com.alnedex.android.play.stage.draw.shape.impl.RectanglePainter
import com.alnedex.android.play.stage.draw.shape.impl.TrianglePainter
import com.callevex.android.stage.common.graphics.TimedPoint

import org.slf4j.LoggerFactory

import kotlin.math.sqrt

class ShapeDrawingInfo: DrawingInfo() {

    companion object {
        private val logger = LoggerFactory.getLogger(ShapeDrawingInfo::class.java)
    }

    /**
     * Ordered captured points; the local helpers read index 0 as the source and index 1 as the
     * destination and ignore any further points.
     */
    val pointList = ArrayList<TimedPoint>()
    /**
     * Kind keyword matched exactly against the cases in draw; empty or unrecognised values draw
     * nothing.
     */
    var shape = ""

    /**
     * paint must be non-null for any recognised keyword, otherwise the !! throws before anything
     * is drawn.
     */
    override fun draw(canvas: Canvas) {
        if (shape.isEmpty()) return
        if (shape == "line") {
            LinePainter.drawLine(pointList, canvas, paint!!)
        } else if (shape == "triangle") {
            TrianglePainter.drawTriangle(pointList, canvas, paint!!)
        } else if (shape == "rectangle") {
            RectanglePainter.drawRectangle(pointList, canvas, paint!!)
        } else if (shape == "circle") {
            updateOvalPath(pointList, canvas, paint!!)
        } else if (shape == "fill_triangle") {
            // The style is written into the shared paint object itself, so it is still FILL for
            // whatever draws with that paint afterwards.
            paint!!.style = Paint.Style.FILL
            updateTrianglePath(pointList, canvas, paint!!)
        } else if (shape == "fill_rectangle") {
            paint!!.style = Paint.Style.FILL
            RectanglePainter.drawRectangle(pointList, canvas, paint!!)
        } else if (shape == "fill_circle") {
            paint!!.style = Paint.Style.FILL
            updateOvalPath(pointList, canvas, paint!!)
        }
    }

    private fun updateLinePath(path: Path, sx: Float, sy: Float, ex: Float, ey: Float) {
        path.run {
            moveTo(sx, sy)
            lineTo(ex, ey)
        }
    }

    private fun updateCirclePath(path: Path, sx: Float, sy: Float, dx: Float, dy: Float) {
        val xPow = (sx - dx)
        val yPow = (sy - dy)
        val radius = sqrt(xPow * xPow + yPow * yPow)
        path.run {
            addCircle(sx, sy, radius, Path.Direction.CCW)
        }
    }

    private fun updateRectPath(path: Path, sx: Float, sy: Float, dx: Float, dy: Float) {
        if (sx < dx) {
            if (sy < dy) {
                path.addRect(sx, sy, dx, dy, Path.Direction.CCW)
            } else {
                path.addRect(sx, dy, dx, sy, Path.Direction.CCW)
            }
        } else {
            if (sy < dy) {
                path.addRect(dx, sy, sx, dy, Path.Direction.CCW)
            } else {
                path.addRect(dx, dy, sx, sy, Path.Direction.CCW)
            }
        }
    }

    /**
     * Fits an oval into the box whose opposite corners are the two points; with fewer than two
     * points the indexing throws and the catch below swallows it.
     */
    private fun updateOvalPath(pointArray: List<TimedPoint>, canvas: Canvas, paint: Paint) {
        try {
            assert(pointArray.size == 2)
            val sourcePoint = pointArray[0]
            val destinationPoint = pointArray[1]
            // Path.addOval with four float bounds exists only from API 21, hence the version
            // split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val path = Path().apply {
                    addOval(
                        sourcePoint.point.x,
                        sourcePoint.point.y,
                        destinationPoint.point.x,
                        destinationPoint.point.y,
                        Path.Direction.CCW
                    )
                }
                canvas.drawPath(path, paint)
            } else {
                // Older devices fall back to a plain circle whose centre and radius come from the
                // utility, so the result is round even when the box is not square.
                val cx = PointRelativeUtil.centerX(sourcePoint.point, destinationPoint.point)
                val cy = PointRelativeUtil.centerY(sourcePoint.point, destinationPoint.point)
                val radius = PointRelativeUtil.radius(sourcePoint.point, destinationPoint.point)
                canvas.drawCircle(
                    cx, cy,
                    radius, paint
                )
            }
        } catch (e: java.lang.Exception) {
            // Failures are only printed, so a malformed point list leaves the canvas unchanged.
            e.printStackTrace()
        }
    }

    private fun updateTrianglePath(pointArray: List<TimedPoint>, canvas: Canvas, paint: Paint) {
        kotlin.runCatching {
            val sourcePoint = pointArray[0].point
            val destinationPoint = pointArray[1].point
            // The third vertex mirrors the destination across the source's x at the destination's
            // height, e.g. source (100,50) and destination (150,200) give (50,200), an isosceles
            // triangle with its apex at the source.
            val thirdX = sourcePoint.x - (destinationPoint.x - sourcePoint.x)
            val thirdY = destinationPoint.y
            // The path is left open; under FILL style the fill still closes it.
            val path = Path().apply {
                moveTo(sourcePoint.x, sourcePoint.y)
                lineTo(destinationPoint.x, destinationPoint.y)
                lineTo(thirdX, thirdY)
            }
            canvas.drawPath(path, paint)
        }.onFailure {
            // Errors are logged rather than rethrown, so draw carries on.
            logger.error("updateTrianglePath",it)
        }
    }


}

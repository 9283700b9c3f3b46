package com.alnedex.android.play.stage.draw.dynamic.capture.face

import android.graphics.Canvas
import android.graphics.Paint
import com.callevex.android.stage.common.graphics.PointF

/**
 * Draws captured face landmarks. Points come in the capture frame's coordinates.
 */
object STUtils {

    /** The full face outline, feature by feature (see [FaceUtil.drawFace]). */
    fun drawFace(canvas: Canvas, paint: Paint, facePoints: Array<PointF>) {
        FaceUtil.drawFace(canvas, paint, facePoints)
    }

    /**
     * Puts a 106-point landmark array in the drawing order of [FaceUtil.getFaceGroup] and mirrors it
     * within the frame width (front camera frames are mirrored). Other arrays keep their order.
     */
    fun regroup(points: Array<PointF>, width: Int): Array<PointF> {
        val ordered = if (points.size == 106) FaceUtil.getFaceGroup().map { points[it] } else points.toList()
        return ordered.map { PointF(width - it.x, it.y) }.toTypedArray()
    }

    /**
     * Joins consecutive points with lines, scaled from the frame (width x height) to the canvas.
     * With keepRatio the smaller scale is used on both axes.
     */
    fun drawLines(canvas: Canvas, paint: Paint, points: Array<PointF>, width: Int, height: Int, keepRatio: Boolean) {
        if (points.size < 2 || width <= 0 || height <= 0) return
        var scaleX = canvas.width.toFloat() / width
        var scaleY = canvas.height.toFloat() / height
        if (keepRatio) {
            scaleX = Math.min(scaleX, scaleY)
            scaleY = scaleX
        }
        val lines = FloatArray((points.size - 1) * 4)
        for (i in 0 until points.size - 1) {
            lines[i * 4] = points[i].x * scaleX
            lines[i * 4 + 1] = points[i].y * scaleY
            lines[i * 4 + 2] = points[i + 1].x * scaleX
            lines[i * 4 + 3] = points[i + 1].y * scaleY
        }
        canvas.drawLines(lines, paint)
    }
}

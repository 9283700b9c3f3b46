/*
 * Draws face point frames taken from an IFaceDataSource onto a canvas. Frames are picked either by
 * playback time or as the newest live frame. Both paths end in drawDataFrame, which sets the
 * shared paint to a fixed stroke color and width. It then hands the points to STUtils according to
 * the source's face mode.
 */
package com.alnedex.android.play.stage.draw.dynamic.capture.face

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.IFaceDataSource
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame

class CaptureFaceCanvasDrawHelper(val faceDataSource: IFaceDataSource) {

    /**
     * When no frame can be found for this time, nothing is drawn.
     */
    fun onDrawSelfAtTime(canvas: Canvas, paint: Paint, relativeTime: Int) {
        val dataFrame = findCurrentDataFrame(relativeTime)
        if (dataFrame != null) {
            drawDataFrame(canvas, paint, dataFrame)
        }
    }

    fun onDrawSelfRealTime(canvas: Canvas, paint: Paint) {
        val dataFrames = faceDataSource.queryDataFrameList()
        // This is true when the list is null or empty, and then the preview frame is drawn
        // instead. Otherwise the most recent recorded frame is shown.
        if (dataFrames?.isEmpty() != false) {
            faceDataSource.queryPreviewDataFrame()?.apply {
                drawDataFrame(canvas, paint, this)
            }
        } else {
            dataFrames.lastOrNull()?.apply {
                drawDataFrame(canvas, paint, this)
            }
        }
    }

    // Frames are spaced 50 ms apart and replayed in a loop
    private fun findCurrentDataFrame(relativeTime: Int): TimedDataFrame? {
        // For example, 1230 ms gives offset 24, and with 10 frames that picks index 4. A null
        // list, an empty list or a negative time throws, and the catch turns that into null.
        val timeOffset = relativeTime / 50
        return try {
            val dataList = faceDataSource.queryDataFrameList()!!
            dataList[timeOffset % dataList.size]
        } catch (e: Exception) {
            null
        }
    }

    private fun drawDataFrame(canvas: Canvas, paint: Paint, dataFrame: TimedDataFrame) {
        val pointList = dataFrame.dataFrame.pointList
        // A null or empty point list returns before the paint is touched.
        if (pointList == null || pointList.size == 0) {
            return
        }
        // In "line" mode the raw points go to drawFace. Any other mode regroups them by frame
        // width and draws lines scaled by width and height. Either way the caller's paint keeps
        // the color, stroke width and style set here.
        if (faceDataSource.queryFaceMode() == "line") {
            paint.setColor(Color.rgb(108, 202, 202))
            paint.setStrokeWidth(4f)
            paint.setStyle(Paint.Style.STROKE)
            STUtils.drawFace(
                canvas, paint, dataFrame.dataFrame.pointList
            )
        } else {
            paint.setColor(Color.rgb(108, 202, 202))
            paint.setStrokeWidth(4f)
            paint.setStyle(Paint.Style.STROKE)
            STUtils.drawLines(
                canvas, paint, STUtils.regroup(dataFrame.dataFrame.pointList, dataFrame.dataFrame.width),
                dataFrame.dataFrame.width, dataFrame.dataFrame.height, true
            )
        }
    }

}

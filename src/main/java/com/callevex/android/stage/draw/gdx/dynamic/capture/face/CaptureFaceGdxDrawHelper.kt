/*
 * Draws face capture data as one filled circle at the first point of a frame. Frames come from the
 * data source. Timed playback picks a frame from the recorded list by elapsed time. Real-time
 * drawing uses the last recorded frame, or the preview frame when that list is null or empty. Both
 * paths end in the same private drawing step, which styles the canvas's shape renderer and wraps
 * the circle in its own begin/end pair.
 */
package com.callevex.android.stage.draw.gdx.dynamic.capture.face

import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.IFaceDataSource
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.TimedDataFrame
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.util.ShapePaintUtil

class CaptureFaceGdxDrawHelper(val faceDataSource: IFaceDataSource) {


    /**
     * 如果有相对时间的绘制
     * 进行绘制
     */
    fun onDrawSelfAtTime(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        // This guard must stay ahead of findCurrentDataFrame, which applies !! to the list and
        // takes the index modulo its size.
        if (faceDataSource.queryDataFrameList().isNullOrEmpty()) {
            return
        }
        val dataFrame = this.findCurrentDataFrame(relativeTime)
        if (null != dataFrame) {
            this.drawDataFrame(canvas, paint, dataFrame)
        }
    }

    /**
     * 如果是实时绘制
     * 检测是否正在实时捕捉预览。
     * 如果正在预览
     * 采取  实时绘制
     * 如果没有预览
     * 从对象列表中， 检测并绘制。
     */
    fun onDrawSelfRealTime(canvas: GdxCanvas, paint: GdxPaint) {
        val frameList = faceDataSource.queryDataFrameList()
        //如果是非预览期，从数据列表中查找，并绘制
        if (frameList.isNullOrEmpty()) {
            //获取预览界面最新的数据，作为绘制数据
            val dataFrame = faceDataSource.queryPreviewDataFrame()
            //开始绘制数据即可
            dataFrame?.let {
                this.drawDataFrame(canvas, paint, it)
            }
        } else {
            //获取最后一条数据绘制
            val dataFrame = frameList.lastOrNull()
            dataFrame?.let {
                this.drawDataFrame(canvas, paint, it)
            }
        }

    }


    /**
     * 根据相对时间，
     * 在列表中获取相应的帧数据，
     */
    private fun findCurrentDataFrame(relativeTime: Int): TimedDataFrame {
        //获取当前的数据列表中，查找数据
        val frameIndex = relativeTime / 50
        val frameList = faceDataSource.queryDataFrameList()!!
        return frameList[frameIndex % frameList.size]
    }

    /**
     * 绘制帧数据
     */
    private fun drawDataFrame(canvas: GdxCanvas, paint: GdxPaint, dataFrame: TimedDataFrame) {
        //设置画笔
        ShapePaintUtil.acceptPaint(canvas.shapeRenderer, paint)
        val color = canvas.shapeRenderer.color
        // The color is set after acceptPaint, so this fixed color, given as 0–255 channels scaled
        // to 0–1, is what fills the circle.
        color.set(108F / 255F, 202F / 255F, 202F / 255F, 1F)

        // Only the first point is drawn, as a circle of radius 20. A frame with no points draws
        // nothing.
        val firstPoint = dataFrame.dataFrame.pointList.firstOrNull()
        if (null != firstPoint) {
            canvas.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
            canvas.shapeRenderer.circle(firstPoint.x, firstPoint.y, 20F)
            canvas.shapeRenderer.end()
        }
    }


}

/*
 * Draws face-capture content by delegating to one backend helper chosen at construction: the
 * canvas helper when canvas paint mode is on, otherwise the gdx helper when gdx mode is on. Each
 * override forwards to its backend's helper and does nothing when that helper was not created, so
 * only the calls matching the chosen mode draw anything.
 */
package com.alnedex.android.play.stage.core.draw.dynamic.capture.face

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.element.dynamic.capture.face.IFaceDataSource
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.dynamic.capture.face.CaptureFaceCanvasDrawHelper
import com.callevex.android.stage.draw.gdx.dynamic.capture.face.CaptureFaceGdxDrawHelper
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

/**
 * 人脸捕获
 */
class CaptureFaceDrawHelper(faceDataSource: IFaceDataSource) :
    AbstractElementDrawHelper() {

    private var canvasDrawHelper: CaptureFaceCanvasDrawHelper? = null
    private var gdxDrawHelper: CaptureFaceGdxDrawHelper? = null

    /**
     * Canvas mode is checked first, so it wins if both modes report on; if neither is on, both
     * helpers stay null and every draw call is a no-op.
     */
    init {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            this.canvasDrawHelper =
                CaptureFaceCanvasDrawHelper(faceDataSource)
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            this.gdxDrawHelper =
                CaptureFaceGdxDrawHelper(faceDataSource)
        }
    }

    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int) {
        canvasDrawHelper?.onDrawSelfAtTime(canvas, paint, relativeTime)
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        canvasDrawHelper?.onDrawSelfRealTime(canvas, paint)
    }

    override fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int) {
        gdxDrawHelper?.onDrawSelfAtTime(canvas, paint, relativeTime)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        gdxDrawHelper?.onDrawSelfRealTime(canvas, paint)
    }

}

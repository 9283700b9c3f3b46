/*
 * Wraps the raw point-list drawing of one element and hands each draw call to a backend helper
 * chosen once at construction. Time-based and real-time calls for Canvas go to the Canvas helper
 * and those for Gdx go to the Gdx helper, unchanged. The helper itself keeps no drawing state.
 */
package com.alnedex.android.play.stage.core.draw.raw

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.raw.RawCanvasDrawHelper
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.raw.RawGdxDrawHelper

class RawDrawHelper(val element:DrawableElement,private val pointList:List<TimedPoint>): AbstractElementDrawHelper() {

    private var canvasDrawHelper:RawCanvasDrawHelper? = null
    private var gdxDrawHelper:RawGdxDrawHelper? = null
    /**
     * Canvas mode is checked first, so at most one backend is built. If neither mode is on, both
     * stay null and every draw call does nothing.
     */
    init {
        if(PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)){
            canvasDrawHelper = RawCanvasDrawHelper(element,pointList)
        }else if(PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)){
            gdxDrawHelper = RawGdxDrawHelper(element,pointList)
        }
    }

    /**
     * Each override forwards only to its own backend, so Gdx calls are silent when Canvas mode was
     * chosen, and the other way round.
     */
    override fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint,relativeTime:Int) {
        canvasDrawHelper?.drawAtTimeByCanvas(canvas,paint,relativeTime)
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        canvasDrawHelper?.drawRealTimeByCanvas(canvas,paint)
    }

    override fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint,relativeTime:Int) {
        gdxDrawHelper?.drawAtTimeByGdx(canvas,paint,relativeTime)
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        gdxDrawHelper?.drawRealTimeByGdx(canvas,paint)
    }
}

/*
 * Routes a draw request to an Android Canvas or a Gdx back end, chosen by the global paint mode in
 * PaintArgUtil. Callers pass a map holding the canvas and paint under the PaintArgUtil keys. Each
 * public entry tests canvas mode first, then Gdx, pulls both values from the map and hands them to
 * the matching abstract hook a subclass implements. The relative time passes through unchanged.
 */
package com.alnedex.android.play.stage.core.draw

import android.graphics.Canvas
import android.graphics.Paint
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

abstract class AbstractElementDrawHelper {

    companion object {

    }

    /**
     * If both modes report on, only the canvas hook runs; if neither is on, nothing is drawn and
     * the map is not read.
     */
    fun drawAtTime(relativeTime: Int, paintArg: Map<String, Any>) {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            drawAtTimeByCanvas(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    relativeTime
            )
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            drawAtTimeByGdx(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    relativeTime
            )
        }
    }

    fun drawRealTime(paintArg: Map<String, Any>) {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            drawRealTimeByCanvas(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg)
            )
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            drawRealTimeByGdx(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg)
            )
        }
    }

    protected abstract fun drawAtTimeByCanvas(canvas: Canvas, paint: Paint, relativeTime: Int)
    protected abstract fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint)
    protected abstract fun drawAtTimeByGdx(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int)
    protected abstract fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint)

    /**
     * unsafe cast, no type_check
     */
    private fun <T> requireValue(name: String, paintArg: Map<String, Any>): T {
        // A missing key throws IllegalStateException with an empty message. The cast to T is
        // unchecked here, so a value of the wrong type fails as ClassCastException where the
        // caller uses it as a canvas or paint.
        return (paintArg[name] ?: throw IllegalStateException("")) as T
    }
}

/*
 * Implements IStatefulDrawElement by sending each stateful draw to a Canvas or Gdx hook, picked by
 * the global paint mode in PaintArgUtil. The paint map must hold the canvas and paint under the
 * PaintArgUtil keys. Both are pulled out and passed, with the relative time and an
 * AtTimeDrawState, or with a RealtimeDrawState, to abstract methods that subclasses fill in. It
 * follows the same routing as AbstractElementDrawHelper, plus the state argument.
 */
package com.alnedex.android.play.stage.core.draw

import android.graphics.Canvas
import android.graphics.Paint
import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.IStatefulDrawElement
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

abstract class AbstractStatefulElementDrawHelper : IStatefulDrawElement {

    /**
     * Canvas mode is tested first, so if both modes are on only the canvas hook runs; with neither
     * on, nothing is drawn and the map is never read.
     */
    override fun onDrawSelfAtTimeWithState(paintArg: Map<String, Any>, relativeTime: Int, state: AtTimeDrawState) {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            drawAtTimeByCanvasWithState(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    relativeTime,
                    state
            )
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            drawAtTimeByGdxWithState(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    relativeTime,
                    state
            )
        }
    }

    /**
     * Same mode order as the at-time path, but with no time argument; the state object passes
     * through untouched.
     */
    override fun onDrawSelfRealTimeWithState(paintArg: Map<String, Any>, state: RealtimeDrawState) {
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            drawRealTimeByCanvasWithState(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    state
            )
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            drawRealTimeByGdxWithState(
                    requireValue(PaintArgUtil.PAINT_ARG_CANVAS, paintArg),
                    requireValue(PaintArgUtil.PAINT_ARG_PAINT, paintArg),
                    state
            )
        }
    }

    protected abstract fun drawAtTimeByCanvasWithState(canvas: Canvas, paint: Paint, relativeTime: Int, state: AtTimeDrawState)

    protected abstract fun drawRealTimeByCanvasWithState(canvas: Canvas, paint: Paint, state: RealtimeDrawState)

    protected abstract fun drawAtTimeByGdxWithState(canvas: GdxCanvas, paint: GdxPaint, relativeTime: Int, state: AtTimeDrawState)

    protected abstract fun drawRealTimeByGdxWithState(canvas: GdxCanvas, paint: GdxPaint, state: RealtimeDrawState)

    /**
     * unsafe cast, no type_check
     */
    private fun <T> requireValue(name: String, paintArg: Map<String, Any>): T {
        // An absent key throws IllegalStateException with an empty message; the cast is not
        // checked here, so a value of the wrong type surfaces as ClassCastException at the hook
        // call.
        return (paintArg[name] ?: throw IllegalStateException("")) as T
    }
}

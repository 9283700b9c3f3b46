/*
 * Draws a red cross of two lines with stroke width 2 through a chosen origin, spanning the whole
 * canvas draw area, during real-time drawing.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.element

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class CoordinateLineElement : StageElement() {

    /**
     * -1 marks the origin as unset; drawing is skipped while origin_x is negative.
     */
    var origin_x = -1f
    var origin_y = -1f

    companion object {
        private const val MODE_CANVAS = 2
        private var MODE_GDX: Int = 1

        private var lineWidth = 2f
    }

    var mode = MODE_GDX

    override fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
        super.onDrawSelfRealTime(paintArg)
        if (origin_x < 0) return

        // The canvas and paint come from the draw arguments under the keys "canvas" and "paint";
        // if either is absent or of another type, nothing is drawn.
        val mCanvas = paintArg["canvas"] as? Canvas
        val mPaint = paintArg["paint"] as? Paint
        if (mCanvas == null || mPaint == null) return

        // These settings stay on the passed-in Paint object after this method returns.
        mPaint.color = Color.RED
        mPaint.strokeWidth = lineWidth

        // Only the horizontal line's y goes through the canvas-to-Gdx conversion; the vertical
        // line uses origin_x unchanged.
        mCanvas.drawLine(
                0f,
                GdxPointUtil.transCanvasPointYToGdx(origin_y.toFloat()),
                DrawBoard.canvasDrawWidth,
                GdxPointUtil.transCanvasPointYToGdx(origin_y.toFloat()),
                mPaint
        )
        mCanvas.drawLine(
                origin_x.toFloat(),
                0f,
                origin_x.toFloat(),
                DrawBoard.canvasDrawHeight,
                mPaint
        )

    }

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
    }


}

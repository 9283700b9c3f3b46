/*
 * Packs a GdxCanvas and GdxPaint into a string-keyed map under keys inherited from PaintArgUtil,
 * and unpacks them with casts, so the getters expect a map built by buildPaintArg.
 */
package com.callevex.android.stage.draw.gdx.util

import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class GdxPaintArgUtil : PaintArgUtil() {
    companion object {
        @JvmStatic
        fun buildPaintArg(canvas: GdxCanvas, paint: GdxPaint): Map<String, Any> {
            return mapOf(PAINT_ARG_CANVAS to canvas, PAINT_ARG_PAINT to paint);
        }

        @JvmStatic
        fun getPaint(paintArg: Map<String, Any>): GdxPaint {
            // A missing or wrongly typed entry makes this cast throw rather than return null.
            return paintArg[PAINT_ARG_PAINT] as GdxPaint;
        }

        @JvmStatic
        fun getCanvas(paintArg: Map<String, Any>): GdxCanvas {
            return paintArg[PAINT_ARG_CANVAS] as GdxCanvas;
        }
    }
}

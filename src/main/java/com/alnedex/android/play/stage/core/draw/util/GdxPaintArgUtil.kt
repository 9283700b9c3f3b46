/*
 * Packs a canvas and a paint into the string-keyed map that element draw methods take as paintArg,
 * using the PaintArgUtil key constants.
 */
package com.alnedex.android.play.stage.core.draw.util

import android.graphics.Canvas
import android.graphics.Paint
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import kotlin.jvm.JvmStatic

class GdxPaintArgUtil : PaintArgUtil() {
    companion object{
        @JvmStatic
        fun buildPaintArg(canvas: Canvas, paint: Paint): Map<String, Any> {
            return mapOf(
                PAINT_ARG_CANVAS to canvas,
                PAINT_ARG_PAINT to paint
            )
        }
    }
}

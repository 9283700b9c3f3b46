/*
 * Packs a Canvas and a Paint into a string-keyed map using the key constants inherited from
 * PaintArgUtil, and reads them back. The getters cast directly, so a missing key throws.
 */
package com.alnedex.android.play.stage.draw.util

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil

class AndroidPaintArgUtil : PaintArgUtil() {

    companion object {
        @JvmStatic
        fun buildPaintArg(canvas: Canvas, paint: Paint): Map<String, Any> {
            return mapOf(Pair(PAINT_ARG_CANVAS, canvas), Pair(PAINT_ARG_PAINT, paint))
        }

        @JvmStatic
        fun getPaint(paintArg: Map<String, Any>): Paint {
            return paintArg[PAINT_ARG_PAINT] as Paint
        }

        @JvmStatic
        fun getCanvas(paintArg: Map<String, Any>): Canvas {
            return paintArg[PAINT_ARG_CANVAS] as Canvas
        }
    }
}

/*
 * Draws a nine-patch drawable around a text rectangle, pushing each edge outward by margins parsed
 * from the parameter string, and exposes the alignment parsed from that same string.
 */
package com.alnedex.android.play.stage.draw.text.impl

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.NinePatchDrawable

import com.alnedex.android.play.stage.core.draw.common.element.text.NinePatchParam
import com.alnedex.android.play.stage.draw.draw.IMutableSizePainter

class NinePatchSizePainter(private val ninePatchDrawable: NinePatchDrawable, private val param: String) :
    IMutableSizePainter {

    var marginArray: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)

    var direct: String = ""

    /**
     * Parsing runs once at construction; later draws reuse marginArray and direct.
     */
    init {
        this.param.let {
            val valuePairs = NinePatchParam.getValuePairs(it)
            NinePatchParam.fillMarginValue(marginArray, valuePairs)
            direct = NinePatchParam.getDirect(valuePairs)
        }
    }

    // marginArray holds left, top, right, bottom margins
    override fun drawBySize(
        canvas: Canvas,
        paint: Paint,
        left: Float,
        top: Float,
        width: Float,
        height: Float
    ) {
            // Example: left 10, top 20, width 100, height 50 and margins 5, 4, 5, 4 give bounds 5,
            // 16, 115, 74, with toInt truncating any fractions.
            this.ninePatchDrawable.apply {
                setBounds(
                    (left - marginArray[0]).toInt(),
                    (top - marginArray[1]).toInt(),
                    (left + width + marginArray[2]).toInt(),
                    (top + height + marginArray[3]).toInt()
                )
            }.draw(canvas)
    }

}

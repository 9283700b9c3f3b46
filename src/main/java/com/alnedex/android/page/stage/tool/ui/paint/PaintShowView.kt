/*
 * Previews a paint by drawing one horizontal line with it across the middle of the view.
 */
package com.alnedex.android.page.stage.tool.ui.paint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PaintShowView:View {

    val mPaint = Paint()

    constructor(context: Context,attr: AttributeSet?):super(context,attr,0){

    }




    /**
     * Applies the change to the sample paint and redraws the sample line.
     */
    fun acceptPaintChange(change: (Paint) -> Unit) {
        change(mPaint)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        // For a 500 by 200 view the line runs from x 100 to x 400 at y 100, leaving 100 pixels on
        // each side.
        var height = height / 2F

        canvas.drawLine(100F,height,width-100F,height,mPaint)

    }
}

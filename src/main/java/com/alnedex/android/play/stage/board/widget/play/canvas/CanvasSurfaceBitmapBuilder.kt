/*
 * Renders a stage element off-screen into a new bitmap, either at a given time or in its real-time
 * state, by passing the element a context map that holds a Canvas over that bitmap and a shared
 * Paint.
 */
package com.alnedex.android.play.stage.board.widget.play.canvas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.util.StageElementBitmapUtil

class CanvasSurfaceBitmapBuilder {

    /**
     * Each call builds a new bitmap and replaces this field, so it only refers to the most recent
     * bitmap.
     */
    private var canvas: Canvas? = null

    private val paint = Paint()

    fun createElementBitmapAtTime(element: StageElement, time: Long): Bitmap {
        val bitmap = StageElementBitmapUtil.createBitmapForElement(element)
        canvas = Canvas(bitmap)
        val appContext = mapOf<String, Any>("canvas" to this.canvas!!, "paint" to paint)
        element.prepareDrawAtTime(time.toInt())
        element.drawAtTime(appContext, time.toInt())
        return bitmap
    }

    fun createElementBitmapRealtime(element: StageElement): Bitmap {
        val bitmap = StageElementBitmapUtil.createBitmapForElement(element)
        canvas = Canvas(bitmap)
        val appContext = mapOf<String, Any>("canvas" to this.canvas!!, "paint" to paint)
        element.drawRealTime(appContext)
        return bitmap
    }
}

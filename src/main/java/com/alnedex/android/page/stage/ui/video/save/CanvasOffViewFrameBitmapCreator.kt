/*
 * Draws a stage element at a given time into a new bitmap, on the calling thread. It does this by
 * wrapping the bitmap in a Canvas and passing that canvas and a shared Paint to the element's
 * drawAtTime. Both creation entry points follow this same path, and executeInDrawEnvironmentThread
 * runs work at once on the caller. The latest bitmap and canvas are kept in fields.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.util.StageElementBitmapUtil

class CanvasOffViewFrameBitmapCreator : VideoFrameBitmapCreator {

    /**
     * One Paint instance is passed to every frame's draw.
     */
    private val paint = Paint()

    override fun createBitmapAtTime(stageElement: StageElement, time: Int): Bitmap {
        return createBitmapAtTimeInCurrentThread(stageElement, time)
    }

    override fun createBitmapAtTimeInCurrentThread(
        stageElement: StageElement,
        time: Int,
    ): Bitmap {

        // Each call allocates a fresh bitmap, so every returned frame is a separate object.
        val bitmap = StageElementBitmapUtil.createBitmapForElement(stageElement)

        this.stageBitmap = bitmap

        val canvas = Canvas(bitmap)
        this.canvas = canvas
        executeDrawFrame(stageElement, canvas, paint, time)

        return bitmap

    }

    override fun executeInDrawEnvironmentThread(runnable: Runnable) {
        runnable.run()
    }

    override suspend fun config(width: Float, height: Float) {
        // Float sizes are truncated toward zero, e.g. 1280.7 becomes 1280.
        videoWidth = width.toInt()
        videoHeight = height.toInt()

    }


    private lateinit var canvas: Canvas
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private lateinit var stageBitmap: Bitmap

    private fun executeDrawFrame(
        stageElement: StageElement,
        canvas: Canvas,
        paint: Paint,
        time: Int,
    ) {
        // The canvas and paint reach the element only through this map, under the keys "canvas"
        // and "paint".
        val param = HashMap<String, Any>()
        param["canvas"] = canvas
        param["paint"] = paint
        stageElement.drawAtTime(param, time)

    }

}

/*
 * Unwraps canvases, assuming each is an AndroidCanvasWrapper, and exposes one shared Canvas
 * instance.
 */
package com.callevex.android.inner

import android.graphics.Canvas

object CanvasUtils {

    val sharedCanvas = Canvas()
    
    fun toAndroidCanvas(canvas: GraphicsCanvas): Canvas {
        return (canvas as AndroidCanvasWrapper).wrappedCanvas
    }

}

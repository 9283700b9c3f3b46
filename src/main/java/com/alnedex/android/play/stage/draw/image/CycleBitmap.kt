/*
 * Draws a bitmap tiled horizontally across a view width, shifted by an offset, to give a scrolling
 * strip. One cycle equals the bitmap width, so callers wrap the offset with computeCycle. The
 * shared matrix is reset once, and preTranslate then moves it one bitmap width per tile.
 */
package com.alnedex.android.play.stage.draw.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

object CycleBitmap {

    fun computeCycle(bitmap: Bitmap): Float {
        return bitmap.width.toFloat()
    }

    fun drawCycleBitmap(
        bitmap: Bitmap,
        offset: Float,
        viewWidth: Float,
        matrix: Matrix,
        canvas: Canvas,
        paint: Paint,
        directToLeft: Boolean
    ) {
        matrix.reset()

        if (directToLeft) {
            var x = -offset
            matrix.preTranslate(x, 0f)
            canvas.drawBitmap(bitmap, matrix, paint)
            x += bitmap.width
            // Tiles continue until x reaches viewWidth. For example, with width 100, offset 30 and
            // viewWidth 250, tiles land at -30, 70 and 170.
            while (x < viewWidth) {
                matrix.preTranslate(bitmap.width.toFloat(), 0f)
                canvas.drawBitmap(bitmap, matrix, paint)
                x += bitmap.width
            }
        } else {
            // The first tile sits flush with the right edge, pushed right by offset, and each
            // later tile steps one width left. The counter x restarts at -offset + width, so this
            // branch draws as many extra tiles as the left-moving one.
            var x = viewWidth - bitmap.width + offset
            matrix.preTranslate(x, 0f)
            canvas.drawBitmap(bitmap, matrix, paint)
            x = -offset + bitmap.width
            while (x < viewWidth) {
                matrix.preTranslate(-bitmap.width.toFloat(), 0f)
                canvas.drawBitmap(bitmap, matrix, paint)
                x += bitmap.width
            }
        }
    }
}

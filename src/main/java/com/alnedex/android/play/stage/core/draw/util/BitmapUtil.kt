/*
 * Rescales a bitmap to an exact target width and height, scaling each axis on its own, so the
 * aspect ratio is not kept.
 */
package com.alnedex.android.play.stage.core.draw.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

class BitmapUtil {
    companion object{
        fun fixSize(source: Bitmap, targetSize: Size): Bitmap {
            val sourceWidth = source.width
            val sourceHeight = source.height
            val targetWidth = targetSize.width
            val targetHeight = targetSize.height
            val matrix = Matrix()
            // Each axis gets its own factor: a 400x200 source with a 100x100 target scales by 0.25
            // and 0.5.
            matrix.postScale(1f * targetWidth / sourceWidth, 1f * targetHeight / sourceHeight)
            return Bitmap.createBitmap(
                source, 0, 0, sourceWidth, sourceHeight, matrix, true
            )
        }
    }
}

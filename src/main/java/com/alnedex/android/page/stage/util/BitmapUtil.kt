/*
 * Bitmap helpers; fixSize stretches a bitmap to an exact target size.
 */
package com.alnedex.android.page.stage.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

/**
 * bitmap转化工具
 */
class BitmapUtil {
    companion object {
        /*按目标尺寸缩放图片*/
        fun fixSize(source: Bitmap, targetSize: Size): Bitmap {
            val srcWidth = source.width
            val srcHeight = source.height
            val destWidth = targetSize.width
            val destHeight = targetSize.height
            val matrix = Matrix()
            // Width and height scale independently, so the aspect ratio is not kept; for example,
            // 1000x2000 into 500x500 scales by 0.5 and 0.25.
            matrix.postScale(
                destWidth.toFloat() / srcWidth,
                destHeight.toFloat() / srcHeight
            )
            return Bitmap.createBitmap(
                source, 0, 0, srcWidth, srcHeight,
                matrix, true
            )
        }
    }
}

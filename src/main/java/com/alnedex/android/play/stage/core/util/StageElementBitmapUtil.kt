/*
 * Creates an opaque white ARGB_8888 bitmap the size of a stage element's display width and height.
 */
package com.alnedex.android.play.stage.core.util

import android.graphics.Bitmap
import android.graphics.Color
import com.alnedex.android.play.stage.core.common.element.StageElement

class StageElementBitmapUtil {

    companion object {
        /**
         * 为元素创建一个bitmap
         */
        fun createBitmapForElement(element: StageElement): Bitmap {
            // Sizes are truncated, so 2.9 becomes 2. A width or height below 1 after truncation
            // makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(element.displayWidth.toInt(), element.displayHeight.toInt(), Bitmap.Config.ARGB_8888)
            val colorArray = IntArray(bitmap.width * bitmap.height)
            for (i in colorArray.indices) {
                colorArray.set(i, Color.WHITE)
            }
            bitmap.setPixels(colorArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return bitmap
        }

    }

}

/*
 * Mirrors a bitmap vertically, converting between gdx and human image coordinates, and returns a
 * new bitmap.
 */
package com.alnedex.android.play.stage.board.util

import android.graphics.Bitmap
import android.graphics.Matrix

class BitmapUtil{

    companion object{

        fun transGdxToHuman(bitmap: Bitmap):Bitmap{
            //使用Matrix将bitmap进行反转（img:人类坐标系，gdx:gdx坐标系）
            val matrix = Matrix()
            matrix.postScale(1f, -1f)//进行图片的对称翻转（绕x轴翻转）
            // A Y scale of -1 flips the full-size copy top to bottom, and passing true filters the
            // pixels while they are transformed.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}

/*
 * Builds a new ARGB_8888 bitmap with one bitmap's pixels, except that pixels become fully
 * transparent wherever a second bitmap of the same size is fully transparent. Both bitmaps are
 * read into int buffers, and the source buffer is edited in place. That buffer is then written
 * into the fresh bitmap, so neither input bitmap is changed.
 */
package com.alnedex.android.basics.ui.util.bitmap

import android.graphics.Bitmap
import java.nio.IntBuffer

object BitmapUtil {
    fun test() {

    }

    /**
     * alphaBitmap 中完全透明的像素, 在 sourceBitmap 对应位置也变为完全透明,
     * 其余像素保持 sourceBitmap 原样
     *
     * 两张 bitmap 的尺寸必须一致
     */
    fun xorAlpha(alphaBitmap: Bitmap, sourceBitmap: Bitmap): Bitmap {
        // A plain Exception is thrown for any width or height mismatch, before any buffer is
        // allocated.
        if (alphaBitmap.width != sourceBitmap.width ||
            alphaBitmap.height != sourceBitmap.height)
            throw Exception("size not match")

        return doXorAlpha(alphaBitmap, sourceBitmap)
    }

    private fun doXorAlpha(alphaBitmap: Bitmap, sourceBitmap: Bitmap): Bitmap {
        val width = alphaBitmap.width
        val height = alphaBitmap.height
        val resultBitmap = Bitmap.createBitmap(
            alphaBitmap.width,
            alphaBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        val pixCount = width * height
        val alphaBitmapPixBuffer = IntBuffer.allocate(pixCount)
        alphaBitmap.copyPixelsToBuffer(alphaBitmapPixBuffer)
        val sourceBitmapPixBuffer = IntBuffer.allocate(pixCount)
        sourceBitmap.copyPixelsToBuffer(sourceBitmapPixBuffer)

        for (i in 0 until pixCount) {
            val pix_1 = alphaBitmapPixBuffer.get(i)
            val pix_2 = sourceBitmapPixBuffer.get(i)

            // The top 8 bits of each int act as alpha: OR-ing with 0x00ffffff gives exactly
            // 0x00ffffff only when they are zero. Example: mask pixel 0x00123456 with source pixel
            // 0x80abcdef turns the source into 0x00abcdef, keeping its colour bits.
            if ((pix_2 or 0x00_ff_ff_ff) != 0x00_ff_ff_ff &&
                (pix_1 or 0x00_ff_ff_ff) == 0x00_ff_ff_ff
            ) {
                sourceBitmapPixBuffer.put(i, pix_2 and 0x00_ff_ff_ff)
            }
        }
        // copyPixelsFromBuffer reads from the current position, which copyPixelsToBuffer moved to
        // the end, so the buffer is rewound to 0 first.
        sourceBitmapPixBuffer.position(0)
        resultBitmap.copyPixelsFromBuffer(sourceBitmapPixBuffer)
        return resultBitmap
    }
}

/*
 * Decodes an image from a content Uri at reduced resolution, scaled by the longer side against a
 * target Size. The Uri is opened twice: the first pass decodes only the bounds to read the
 * dimensions, and the second decodes pixels with an integer inSampleSize taken from those bounds.
 * Returns null when the bounds cannot be read.
 */
package com.callevex.android.every.director.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import java.io.IOException

class BitmapUtil {
    companion object {
        @Throws(IOException::class)
        fun loadFixedSizeBitmap(context: Context, uri: Uri, size: Size): Bitmap? {
            // The !! throws if the resolver returns no stream, and an IOException propagates to
            // the caller.
            val iStream = context.contentResolver.openInputStream(uri)!!
            val boundsOptions = BitmapFactory.Options()
            // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are
            // filled in.
            boundsOptions.inJustDecodeBounds = true
            boundsOptions.inDither = true
            boundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeStream(iStream, null, boundsOptions)
            iStream.close()

            val realWidth: Int = boundsOptions.outWidth
            val realHeight: Int = boundsOptions.outHeight

            // The decoder reports -1 for both sides when it cannot decode the stream.
            if (realWidth == -1 || realHeight == -1) {
                return null
            }

            var sampleSize = 1
            val height: Int = size.height
            val width: Int = size.width
            // Only the longer side is compared: a landscape image against width, a portrait one
            // against height. A square image keeps a sample size of 1. Example: 4000x3000 with a
            // width of 1000 gives 4000/1000 = 4.
            if (realWidth > realHeight) {
                if (realWidth > width) {
                    // Integer division truncates, so 2500/1000 gives 2 and the result can stay
                    // larger than the target.
                    sampleSize = realWidth / width
                }
            } else if (realWidth < realHeight) {
                if (realHeight > height) {
                    sampleSize = realHeight / height
                }
            }
            if (sampleSize <= 0) sampleSize = 1

            val newOpt = BitmapFactory.Options()
            //Bitmap的缩放比例
            newOpt.inSampleSize = sampleSize
            newOpt.inDither = true
            newOpt.inPreferredConfig = Bitmap.Config.ARGB_8888
            // A fresh stream is needed because the first one was consumed and closed; use closes
            // this one after decoding.
            val sampledStream = context.contentResolver.openInputStream(uri)!!
            return sampledStream.use { BitmapFactory.decodeStream(it, null, newOpt) }
        }
    }
}

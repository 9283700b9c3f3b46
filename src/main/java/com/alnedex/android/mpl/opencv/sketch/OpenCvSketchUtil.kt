package com.alnedex.android.mpl.opencv.sketch

import android.content.Context
import android.graphics.Bitmap
import com.alnedex.android.mpl.opencv.OpenCVUtil
import com.alnedex.android.mpl.opencv.mat.MatUtil
import org.opencv.android.Utils
import org.opencv.core.Mat

/**
 * opencv sketch util
 *
 */
class OpenCvSketchUtil {
    companion object {

        /**
         * Convert rgb bitmap to sketch mode
         *
         * @param context android context
         * @param sourceBitmap rgb bitmap
         */
        fun transRgbToSketch(context: Context, sourceBitmap: Bitmap): Bitmap {
            return transRgbToSketch(context, sourceBitmap, false)
        }

        /**
         * Convert rgb bitmap to sketch mode
         *
         * @param context android context
         * @param sourceBitmap rgb bitmap
         * @param keepAlpha if true, return with alpha
         */
        fun transRgbToSketch(context: Context, sourceBitmap: Bitmap, keepAlpha: Boolean): Bitmap {
            // OpenCV must be initialised before any Mat is created.
            OpenCVUtil.initIfNeed(context)
            val sourceMat = Mat()
            // bitmapToMat yields an 8-bit 4-channel RGBA Mat.
            Utils.bitmapToMat(sourceBitmap, sourceMat)
            // sketch session
            val mat = OpenCvSketchSession().keepAlpha(keepAlpha).execute(sourceMat)

            // processbitmap dest config
            val destBitmapConfig = when (keepAlpha) {
                // ARGB_8888 is required to keep alpha. RGB_565 has no alpha channel.
                true -> Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
                else -> Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.RGB_565)
            }
            // The Mat must match the bitmap's size. Both come from sourceBitmap.
            Utils.matToBitmap(mat, destBitmapConfig)
            return destBitmapConfig
        }

        /**
         * Convert rgb bitmap to nostalgia mode
         *
         * @param context android context
         * @param sourceBitmap rgb bitmap
         */
        fun transNostalgic(context: Context, sourceBitmap: Bitmap): Bitmap {

            OpenCVUtil.initIfNeed(context)

            // 原图转mat
            val sourceMat = Mat()
            Utils.bitmapToMat(sourceBitmap, sourceMat)
            // nostalgic session
            val mat = OpenCvNostalgicSession().execute(sourceMat)

            var destBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, destBitmap)
            return destBitmap
        }

        /**
         * Convert rgb bitmap to comic mode
         *
         * @param context android context
         * @param sourceBitmap rgb bitmap
         */
        fun transComic(context: Context, sourceBitmap: Bitmap): Bitmap {

            OpenCVUtil.initIfNeed(context)

            // 原图转mat
            val sourceMat = Mat()
            Utils.bitmapToMat(sourceBitmap, sourceMat)
            // comic session
            val mat = OpenCvComicSession().execute(sourceMat)

            var destBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mat, destBitmap)
            return destBitmap
        }

        /**
         * get BitMap alpha
         *
         * @param context android context
         * @param source rgb bitmap
         */
        private fun getBitMapAlpha(context: Context, source: Bitmap): Mat {
            OpenCVUtil.initIfNeed(context)
            val sourceMat = Mat()
            Utils.bitmapToMat(source, sourceMat)

            // Channel 3 is alpha because bitmapToMat produces RGBA.
            return MatUtil.extractChannel(sourceMat, 3)
        }

        /**
         * transform Bitmap alpha
         *
         * @param context android context
         * @param sourceBitmap rgb bitmap
         * @param targetBitmap
         */
        fun transBitMapAlpha(context: Context, sourceBitmap: Bitmap, targetBitmap: Bitmap): Bitmap {

            try {
                // The merge below needs the source and target to have the same dimensions.
                // Otherwise it throws, and the catch returns targetBitmap.
                val alhpaMat = getBitMapAlpha(context, sourceBitmap)

                // Copying to ARGB_8888 gives a 4-channel Mat and leaves targetBitmap itself
                // unmodified.
                val bitmap: Bitmap = targetBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val bitmapMat = Mat()
                Utils.bitmapToMat(bitmap, bitmapMat)

                // 拆链接，拆分成BGR三个通道
                val b = MatUtil.extractChannel(bitmapMat, 0)
                val g = MatUtil.extractChannel(bitmapMat, 1)
                val r = MatUtil.extractChannel(bitmapMat, 2)

                val bitmapNew =
                        Bitmap.createBitmap(targetBitmap.width, targetBitmap.height, Bitmap.Config.ARGB_8888);

                Utils.matToBitmap(MatUtil.mergeChannel(b,g,r, alhpaMat), bitmapNew)
                return bitmapNew;
            } catch (e: Exception) {
                // Any failure returns the original targetBitmap object, not a copy.
                return targetBitmap;
            }
        }
    }
}

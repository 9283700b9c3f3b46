/*
 * Wraps OpenCV operations. initIfNeed loads the library once per process. cut crops a bitmap
 * region, runs GrabCut on it, and keeps the probable-foreground pixels on a white background. cut
 * relies on OpenCV classes, so initIfNeed must run before it.
 */
package com.alnedex.android.mpl.opencv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OpenCVUtil {
    companion object {
        private var initDid = false
        val logger: Logger = LoggerFactory.getLogger(OpenCVUtil::class.java)

        @Synchronized
        fun initIfNeed(context: Context) {
            if (!initDid) {
                OpenCVLoader.initDebug(false)

                initDid = true
            }
        }

        // 图片人像抠图
        fun cut(source : Bitmap, rect: Rect) : Bitmap {
            val mat = Mat()
            val bitmap = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
            // The GrabCut rectangle starts at (20, 20) but keeps the full crop size; for example,
            // a 100x80 crop gives a rectangle from (20, 20) to (120, 100).
            val rect1 = org.opencv.core.Rect(20, 20, rect.width(), rect.height())
            Utils.bitmapToMat(bitmap, mat)
            // Drops the fourth channel that bitmapToMat produces, since grabCut takes a 3-channel
            // 8-bit image.
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGRA2BGR)
            val  maskG = Mat()
            // Uses one iteration initialized from the rectangle, and maskG receives a GrabCut
            // label for each pixel.
            Imgproc.grabCut(mat, maskG, rect1, Mat(), Mat(), 1, Imgproc.GC_INIT_WITH_RECT)
            // Turns maskG into 255 where the label equals GC_PR_FGD and 0 elsewhere, so only
            // probable-foreground pixels are kept.
            Core.compare(maskG, Mat(1, 1, CvType.CV_8U, Scalar(Imgproc.GC_PR_FGD.toDouble())), maskG, Core.CMP_EQ)

            val whiteMat = Mat(mat.size(), CvType.CV_8UC3, Scalar(255.0, 255.0, 255.0))
            // copyTo writes only where maskG is nonzero, so every other pixel stays white.
            mat.copyTo(whiteMat, maskG)

            val afterBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(whiteMat, afterBitmap)

            return afterBitmap
        }

    }




}

package com.alnedex.android.mpl.opencv.mat

import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * opencv image processor util
 *
 */
class ImageProcUtil {

    /**
     * Each helper allocates a new destination Mat and leaves the source unchanged.
     */
    companion object {
        /**
         * Converts an image from one color space to another
         *
         * @param source source mat
         * @param code opencv color code
         * @return converted mat
         */
        fun cvtColor(source: Mat, code: Int): Mat {
            val converted = Mat()
            // The output channel count follows the code. For example, COLOR_RGBA2GRAY turns a
            // 4-channel Mat into 1 channel.
            Imgproc.cvtColor(source, converted, code)
            return converted
        }

        /**
         * Blurs an image using a Gaussian filter
         *
         * @param src input image
         * @param ksize Gaussian kernel size. ksize.width and ksize.height can differ but they both must be
         * positive and odd. Or, they can be zero's and then they are computed from
         * sigma*
         * @param sigmaX Gaussian kernel standard deviation in X direction.
         * @param sigmaY Gaussian kernel standard deviation in Y direction; if sigmaY is zero, it is set to be
         * equal to sigmaX, if both sigmas are zeros, they are computed from ksize.width and
         * ksize.height, respectively (see cv::getGaussianKernel for details); to fully
         * control the result regardless of possible future modifications of all this
         * semantics, it is recommended to specify all of ksize, sigmaX, and sigmaY.
         * @return blur mat
         */
        fun GaussianBlur(src: Mat, ksize: Size, sigmaX: Double, sigmaY: Double): Mat {
            val dst = Mat()
            // With ksize 21x21 and both sigmas 0, OpenCV derives sigma from the size:
            // 0.3*((21-1)*0.5-1)+0.8 = 3.5.
            Imgproc.GaussianBlur(src, dst, ksize, sigmaX, sigmaY)
            return dst
        }

        /**
         * resize mat to dest size
         * 
         * @param src src mat
         * @param size dest mat size
         * @return resize mat
         */
        fun resize(src: Mat, size: Size): Mat {
            val dst = Mat()
            // Uses the default interpolation and the exact target size, so the aspect ratio is not
            // preserved.
            Imgproc.resize(src, dst, size)
            return dst
        }
    }
}

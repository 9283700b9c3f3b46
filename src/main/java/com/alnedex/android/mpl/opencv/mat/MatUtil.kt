package com.alnedex.android.mpl.opencv.mat

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Scalar

/**
 * opencv mat util
 *
 */
class MatUtil {

    companion object {

        /**
         * rewrite all mat data with value
         *
         * @param mat source mat for rewrote
         * @param value rewrite value
         */
        fun rewrite(mat: Mat, value: Double) {
            // Every channel of every element gets the value, saturated to the Mat's depth. For
            // example, 300.0 on an 8-bit Mat stores 255.
            mat.setTo(Scalar.all(value))
        }

        /**
         * copy source mat and rewrite with value
         *
         * @param fromMat source mat for copy
         * @param value rewrite value
         * @return copy and rewrote new mat
         */
        fun copyWithInitValue(fromMat: Mat, value: Double): Mat {
            // clone keeps size and type, so the result can be passed to sub or divide together
            // with fromMat.
            val copied = fromMat.clone()
            MatUtil.rewrite(copied, value)
            return copied
        }

        /**
         * element-wise subtraction of two mat arrays
         * 
         * @param fromMat source mat for substraction
         * @param byMat another mat, which should have the same size and the same type
         * @return subMat its type corresponds to one of the two  mat arrays that has 
         *         the higher type range
         */
        fun sub(fromMat: Mat, byMat: Mat): Mat {
            val subMat = Mat()
            // Unsigned depths saturate: on 8-bit, 10 - 30 gives 0, not -20.
            Core.subtract(fromMat, byMat, subMat)
            return subMat
        }

        /**
         * performs per-element division of one mat array by another mat array
         *
         * @param fromMat source mat for divide
         * @param byMat another mat, which should have the same size and the same type
         * @param scale scale factor
         * @return divide scale mat array
         */
        fun divide(fromMat: Mat, byMat: Mat, scale: Double): Mat {
            val dst = Mat()
            // Result is fromMat * scale / byMat. Example: 100 * 256 / 200 = 128. Where byMat is 0,
            // the element becomes 0.
            Core.divide(fromMat, byMat, dst, scale)
            return dst
        }

        /**
         * extracts a single channel from mat by channel index
         *
         * @param fromMat source mat for extract
         * @param channelIndex source channel to extract
         * @return  extract channel result mat
         */
        fun extractChannel(fromMat: Mat, channelIndex: Int): Mat {
            val dst = Mat()
            // channelIndex must be below the channel count. In an RGBA Mat, index 3 is alpha.
            Core.extractChannel(fromMat, dst, channelIndex)
            return dst
        }

        /**
         * Creates one multichannel mat out of several single-channel one
         * 
         * @param fromMats source mats
         * @return  mat object the size and the depth of all source matrices
         */
        fun mergeChannel(vararg fromMats : Mat ): Mat {
            val mv: List<Mat> = fromMats.toList()
            val merged = Mat()
            // All inputs must share size and depth. The result's channel count is the sum of the
            // inputs' channel counts.
            Core.merge(mv, merged)
            return merged
        }

        /**
         * write data to mat
         *
         * @param fromMat mat data for write
         * @param channelIndex channel of mat
         * @param byMat another mat, which should have the same size and the same type
         * @return mat data which is write done
         */
        fun writeTo(fromMat: Mat, channelIndex: Int, byMat: Mat): Mat {

            // Works on a clone, so fromMat is left unchanged.
            var writeMat: Mat = fromMat.clone();

            var rows: Int = writeMat.rows()
            var cols: Int = writeMat.cols()

            for (row in 0 until rows) {
                for (col in 0 until cols) {
                    // Only channelIndex is replaced, using byMat's first channel. The other
                    // channels keep their values.
                    val values: DoubleArray = writeMat.get(row, col)
                    // write channel value
                    values.set(channelIndex, byMat.get(row, col)[0])
                    // write back
                    writeMat.put(row, col, *values.copyOf())
                }
            }
            return writeMat
        }

    }

}

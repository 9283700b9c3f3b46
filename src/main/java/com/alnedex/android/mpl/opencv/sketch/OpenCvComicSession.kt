package com.alnedex.android.mpl.opencv.sketch

import org.opencv.core.Mat
import org.slf4j.LoggerFactory
import kotlin.math.abs

/**
 * Comic Mode
 *
 */
class OpenCvComicSession {

    /**
     * cancel execute
     */
    var cancel = false

    /**
     * execute process
     *
     * @param source
     * @return
     */
    fun execute(source: Mat): Mat? {
        return comic(source)
    }

    /**
     * comic proc
     *
     * @param source
     * @return null when cancelled
     */
    private fun comic(source: Mat): Mat? {
        logger.info(" ========= nostalgic =========== ")
        var r: Int = source.rows()
        var c: Int = source.cols()
        // result is the same object as source, so the input Mat is rewritten in place.
        val result: Mat = source
        for (i in 0 until r) {
            for (j in 0 until c) {
                val values: DoubleArray = source.get(i, j)
                // Each line reads the original channels, saved before any is rewritten.
                val v0 = values[0]
                val v1 = values[1]
                val v2 = values[2]
                values[0] = abs(v1 - v2 + v1 + v0) * v0 / 256
                values[1] = abs(v2 - v1 + v2 + v0) * v0 / 256
                values[2] = abs(v2 - v1 + v2 + v0) * v1 / 256
                result.put(i, j, *values.copyOf())
                // Checked after every pixel. On cancel, pixels already written stay modified and
                // null is returned.
                if (cancel) {
                    return null
                }
            }
        }

        return result

    }

    companion object {
        /**
         * logger
         */
        var logger = LoggerFactory.getLogger(OpenCvComicSession::class.java)
    }
}

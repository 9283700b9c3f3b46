package com.alnedex.android.mpl.opencv.sketch

import org.opencv.core.Mat
import org.slf4j.LoggerFactory

/**
 * Nostalgia proc Mode
 *
 */
class OpenCvNostalgicSession {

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
        return nostalgic(source)
    }

    /**
     * nostalgic proc
     *
     * @param source
     * @return null when cancelled
     */
    private fun nostalgic(source: Mat): Mat? {
        logger.info(" ========= nostalgic =========== ")

        var r = source.rows()
        var c = source.cols()

        for (i in 0 until r) {
            for (j in 0 until c) {
                val bgr: DoubleArray = source.get(i, j)

                // Each line reads the original channels, saved before any is rewritten.
                val b0 = bgr[0]
                val b1 = bgr[1]
                val b2 = bgr[2]
                bgr[1] = 0.349 * b0 + 0.686 * b1 + 0.168 * b2
                bgr[0] = 0.393 * b0 + 0.769 * b1 + 0.189 * b2
                bgr[2] = 0.272 * b0 + 0.534 * b1 + 0.131 * b2

                // put writes into source itself and saturates each value to the Mat's depth.
                source.put(i, j, *bgr.copyOf())
                if (cancel) {
                    // The remaining pixels are left unprocessed and null is returned, which the
                    // callers report as a cancel.
                    return null
                }
            }
        }

        return source
    }

    companion object {
        /**
         * logger
         */
        var logger = LoggerFactory.getLogger(OpenCvNostalgicSession::class.java)
    }
}

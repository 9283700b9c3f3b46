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
     * @return
     */
    private fun nostalgic(source: Mat): Mat {
        logger.info(" ========= nostalgic =========== ")

        var r = source.rows()
        var c = source.cols()

        for (i in 0 until r) {
            for (j in 0 until c) {
                val bgr: DoubleArray = source.get(i, j)

                // Each later line reads channels already rewritten above it: bgr[0] uses the new
                // bgr[1], and bgr[2] uses the new bgr[0] and bgr[1].
                bgr[1] = 0.349 * bgr[0] + 0.686 * bgr[1] + 0.168 * bgr[2]
                bgr[0] = 0.393 * bgr[0] + 0.769 * bgr[1] + 0.189 * bgr[2]
                bgr[2] = 0.272 * bgr[0] + 0.534 * bgr[1] + 0.131 * bgr[2]

                // put writes into source itself and saturates each value to the Mat's depth.
                source.put(i, j, *bgr.copyOf())
                if (cancel) {
                    // break leaves only the current row. The remaining rows are still processed,
                    // and the Mat is returned, never null.
                    break;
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

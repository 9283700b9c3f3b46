/*
 * Same frame-time formula as the top-level getFrameTime, inside a companion object.
 */
package com.alnedex.android.play.stage.core.common.conf

class PlayStageConfigurationUtil {

    companion object {

        fun getFrameTime(rational: Rational): Int = (1000f * rational.den / rational.num).toInt()

    }

}

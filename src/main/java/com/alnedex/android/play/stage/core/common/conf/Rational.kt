package com.alnedex.android.play.stage.core.common.conf

/**
 * Frames per second as num/den, so 25/1 means 25 frames each second.
 */
data class Rational(
    val num: Int,
    val den: Int
) {
    /** Milliseconds each frame stays: 25/1 gives 40. */
    val frameTime: Int get() = getFrameTime(this)
}

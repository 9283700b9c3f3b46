/*
 * Holds a ratio as an integer numerator and denominator, compared by value.
 */
package com.alnedex.android.direct.service.bean.media.video

data class VideoCreateRational(val num: Int, val den: Int)

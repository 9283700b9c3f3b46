/*
 * One decoded GIF frame and the time window, end exclusive, in which it shows.
 */
package com.alnedex.android.play.stage.draw.util.gif

import android.graphics.Bitmap

data class GifBitmap(
    val startTime: Int,
    val endTime: Int,
    val bitmap : Bitmap
)

package com.alnedex.android.magic.pen.pens

import android.graphics.Bitmap

/**
 * One brush stamp: the bitmap and where its top-left corner goes on the canvas.
 */
class BitmapInfo {
    var left: Float = 0f
    var top: Float = 0f
    lateinit var bitmap: Bitmap
}

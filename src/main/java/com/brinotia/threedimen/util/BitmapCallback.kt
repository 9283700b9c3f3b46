package com.brinotia.threedimen.util

import android.graphics.Bitmap

/**
 * Result of SaveUrlUtil.urlToBitmap, delivered on the main thread.
 */
interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap)

    fun onBitmapFailed(message: String)
}

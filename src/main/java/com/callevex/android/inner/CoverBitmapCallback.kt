package com.callevex.android.inner

import android.graphics.Bitmap

/** Receives the cover picture chosen or taken for a made video. */
interface CoverBitmapCallback {
    fun onBitmap(bitmap: Bitmap)
}

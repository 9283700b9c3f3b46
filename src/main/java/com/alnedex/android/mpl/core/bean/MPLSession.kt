/*
 * Frame-to-media session: init, feed bitmaps, attach audio, finish.
 */
package com.alnedex.android.mpl.core.bean

import android.graphics.Bitmap
import android.util.Size

interface MPLSession {
    fun init(info: SessionInfo)
    fun addBitmapFrame(bitmap: Bitmap)
    fun setAudioFile(fileInfo: AudioFileInfo)
    /**
     * The size overload ignores size and just calls init(info) unless an implementation overrides
     * it.
     */
    fun init(info: SessionInfo, size: Size) = init(info)
    fun finish()
}

package com.callevex.android.inner

import android.graphics.Bitmap

/**
 * The export page's cover source, supplied by the editor: loads the current cover, and turns a
 * frame picked from the recorded video (videoPath at coverTime, in milliseconds) into the cover.
 * recordSize is the size the cover is made at.
 */
interface VideoCoverImageProxy {
    val recordSize: VideoSize
    val videoPath: String
    val coverTime: Long

    fun loadCover(callback: CoverBitmapCallback)

    fun onCoverFrameLoaded(frame: Bitmap, callback: CoverBitmapCallback)
}

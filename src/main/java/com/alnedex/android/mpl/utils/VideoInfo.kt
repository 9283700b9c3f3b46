package com.alnedex.android.mpl.utils

/**
 * Video frame size in pixels, as stored in the file's metadata.
 */
class VideoInfo {
    var width: Int = 0
    var height: Int = 0
}

package com.callevex.android.inner

/** Width and height of a video to make, in pixels. */
class VideoSize {
    var width: Int = 0
    var height: Int = 0
}

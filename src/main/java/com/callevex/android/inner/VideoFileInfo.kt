package com.callevex.android.inner

/**
 * A video file picked from storage, as VideoInfoParam.fromVideoFileInfo receives it.
 */
class VideoFileInfo

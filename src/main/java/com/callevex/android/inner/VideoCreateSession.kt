package com.callevex.android.inner

import com.alnedex.android.mpl.ffmpeg.FFMpegSession
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * One mp4 being made from frame images: the ffmpeg session that encodes it and the file it
 * writes.
 */
class VideoCreateSession : BaseEmptyAdapter() {
    lateinit var mMediaMPLSession: FFMpegSession
    lateinit var mVideoFile: File

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(VideoCreateSession::class.java)
    }
}

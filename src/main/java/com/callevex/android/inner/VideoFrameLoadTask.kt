/*
 * Works synchronously inside execute: opens the file with MediaMetadataRetriever, takes the frame
 * closest to timeMs and reports it through invokeSuccess or invokeFail.
 */
package com.callevex.android.inner

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import org.slf4j.LoggerFactory

/**
 * Reads the frame of a video file nearest to a time (milliseconds). A missing file or an
 * unreadable frame fails with code -1.
 */
class VideoFrameLoadTask(private val videoPath: String, private val timeMs: Long) : BaseStatefulCallBack<Bitmap>() {

    override fun execute() {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // The retriever takes microseconds, so 1500 ms becomes 1500000; OPTION_CLOSEST may
            // return a frame that is not a key frame.
            val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
            if (frame != null) {
                invokeSuccess(frame)
            } else {
                invokeFail(-1, "no frame at $timeMs ms")
            }
        } catch (e: Exception) {
            // Any exception, such as a missing or unreadable file, is logged and reported as
            // failure -1.
            logger.warn("load frame failed {}", videoPath, e)
            invokeFail(-1, e.message ?: "load frame failed")
        } finally {
            // Released on every path, success or failure, so no retriever stays open.
            retriever.release()
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(VideoFrameLoadTask::class.java)

        @JvmStatic
        fun create(videoPath: String, timeMs: Long) = VideoFrameLoadTask(videoPath, timeMs)
    }
}

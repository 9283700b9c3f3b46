/*
 * Reads a video file's frame width and height with MediaMetadataRetriever and returns them in a
 * new VideoInfo.
 */
package com.alnedex.android.mpl.utils

import android.media.MediaMetadataRetriever

object VideoInfoUtil {
    fun queryVideoInfo(path: String): VideoInfo {
        val videoMeta = MediaMetadataRetriever()
        try {
        videoMeta.setDataSource(path)
        // A missing width becomes 720 and a missing height becomes 1080, each on its own; a
        // non-numeric value makes toInt throw.
        val widthStr: String = videoMeta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?: "720"
        val heightStr:String = videoMeta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?: "1080"
        val rotation: String? = videoMeta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        val duration: Long? = videoMeta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { java.lang.Long.valueOf(it) }

        val videoInfo = VideoInfo().apply {
            width = widthStr.toInt()
            height = heightStr.toInt()
        }
        return videoInfo
        } finally {
            // Runs both on success and on any throw, so the retriever is released either way.
            videoMeta.release()
        }
    }
}

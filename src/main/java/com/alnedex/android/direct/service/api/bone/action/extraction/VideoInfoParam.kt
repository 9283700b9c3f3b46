/*
 * Holds a video's width, height and rotation as plain mutable fields, each starting at zero. The
 * companion factory builds a fresh instance on every call and leaves all three fields at zero.
 */
package com.alnedex.android.direct.service.api.bone.action.extraction

import com.callevex.android.inner.VideoFileInfo

class VideoInfoParam {
    /**
     * 视频宽度
     */
    var width = 0

    /**
     * 视频高度
     */
    var height = 0

    /**
     * 视频旋转角度
     */
    var rotation = 0

    companion object {
        /**
         * 由VideoFileInfo生成参数，宽高与旋转角度均置为0
         *
         * @param videoFileInfo 内存的VideoFileInfo
         * @return VideoInfoParam
         */
        fun fromVideoFileInfo(videoFileInfo: VideoFileInfo): VideoInfoParam {
            val videoInfo = VideoInfoParam()
            videoInfo.width = 0
            videoInfo.height = 0
            videoInfo.rotation = 0
            return videoInfo
        }
    }
}

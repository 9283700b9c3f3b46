/*
 * Kinds of video step passed to VideoHandleSession.addVideoHandleInfo alongside their JSON
 * parameters.
 */
package com.alnedex.android.mpl.core.bean

enum class VideoType{
    PIP ,
    /**
     * 将视频的音频提取出来
     */
    VOICE_EXTRACT ,
    VOICE_REMOVE ,

    VIDEO_CONCAT,
    MP4_TO_MTS,
    MTS_TO_MP4,
    VIDEO_ADD_AUDIO ,
    /**
     * 将视频进行抽帧
     */
    VIDEO_SAMPLE
}

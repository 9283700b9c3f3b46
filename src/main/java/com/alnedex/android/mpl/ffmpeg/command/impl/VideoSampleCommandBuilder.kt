/*
 * Builds an ffmpeg command that resamples a video's audio while copying its video stream
 * unchanged. The input path and the target sample rate come from the JSON info.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

class VideoSampleCommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    /**
    -i /data/data/xxxx/files/demo_video.mp4
    -ac 1  audio channel
    -ar 16000  audio sample rate
    -vcodec copy
    /data/data/xxxx/files/demo_video_sample.mp4
     */
    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg("-i", info.getString("input"))
        // Downmixes the audio to one channel whatever the source layout is.
        commandHelper.addArg("-ac", "1")
        // The rate comes from the "sample" integer, for example 16000, and is passed as a decimal
        // string.
        commandHelper.addArg("-ar", info.getIntValue("sample").toString())
        //视频流直接拷贝，不重新编码
        commandHelper.addArg("-vcodec", "copy")
        commandHelper.outPath(outPath)
    }
}

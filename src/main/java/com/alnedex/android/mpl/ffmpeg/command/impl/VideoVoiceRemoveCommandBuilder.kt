/*
 * Builds an ffmpeg command that copies the video at input_path to outPath without its audio.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

/**
 * 视频音频去除
 */
class VideoVoiceRemoveCommandBuilder(info: JSONObject, outPath: String) :
        AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputAbsPath = info.getString("input_path")
        commandHelper.addArg("-i", inputAbsPath)
        // -an takes no value of its own; it turns off every audio stream in the output.
        commandHelper.addArg("-an", "")
        commandHelper.outPath(outPath)
    }
}

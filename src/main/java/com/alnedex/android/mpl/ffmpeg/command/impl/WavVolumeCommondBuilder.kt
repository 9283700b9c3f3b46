/*
 * Builds an ffmpeg command that scales the loudness of input_path by volume through an audio
 * filter and writes the result to outPath.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

/**
 * 音频增强减弱命令
 */
class WavVolumeCommondBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {
    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputAbsPath = info.getString("input_path")
        commandHelper.addArg("-i", inputAbsPath)
        // volume is used as a plain factor, so 1.5 gives volume=1.5.
        commandHelper.addArg("-filter:a", "volume=${info.getFloat("volume")}")
        commandHelper.outPath(outPath)
    }

}

/*
 * Builds an ffmpeg command that mixes a short clip into a long track. Both are converted to stereo
 * float samples with their own gain, the short clip is delayed by cut_start_time, and amix keeps
 * the long track's length.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

/**
 * 音频延时合并命令
 */
class WavDelayMergeCommandBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {
    override fun executeBuildArgs(commandHelper: CommandHelper) {

        var volumn_1 = info.getFloatValue("volumn_1")
        var volumn_2 = info.getFloatValue("volumn_2")
        // A missing or zero volume becomes 0.9, so a volume of exactly 0 cannot be requested.
        if (volumn_1 == 0f) {
            volumn_1 = 0.9f
        }
        if (volumn_2 == 0f) {
            volumn_2 = 0.9f
        }
        val input1 = info.getString("long_wav_path")
        commandHelper.addArg("-i", input1)
        val input2 = info.getString("short_wav_path")
        commandHelper.addArg("-i", input2)
        val volumn_1_str = """[0:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=${volumn_1}[a0];"""
        val volumn_2_str = """[1:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=${volumn_2},"""
        val delay_str = """adelay=${info.getIntValue("cut_start_time")}|${info.getIntValue("cut_start_time")}[a1];"""
        // The whole filter graph is wrapped in literal double quotes inside a single argument.
        val amix_str = "\"$volumn_1_str$volumn_2_str$delay_str [a0][a1]amix=inputs=2:duration=first[aout]\""
        commandHelper.addArg("-filter_complex", amix_str)
        commandHelper.addArg("-map", "[aout]")
        commandHelper.addArg("-ac", "2")
        commandHelper.addArg("-c:v", "copy")
        commandHelper.outPath(outPath)
    }
}

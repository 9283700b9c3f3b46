/*
 * Builds an ffmpeg command that makes silent audio from the lavfi anullsrc source at 16000 Hz, cut
 * to a length read from the JSON info, and writes it to outPath.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.utils.TimeUtil

class SilenceWavCommandBuilder(info: JSONObject, outPath: String) :
    AbstractAudioFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg("-f", "lavfi")
        commandHelper.addArg("-i", "anullsrc=sample_rate=16000")
        // new_duration, in milliseconds, takes priority and is formatted by TimeUtil; otherwise
        // the integer duration is passed to -t as a plain number.
        if (info.getInteger("new_duration") != null) {
            val duration = TimeUtil.generateTimeFromMillis(info.getIntValue("new_duration"))
            commandHelper.addArg("-t", duration)
        } else {
            commandHelper.addArg("-t", info.getIntValue("duration").toString())
        }
        commandHelper.outPath(outPath)

    }
}

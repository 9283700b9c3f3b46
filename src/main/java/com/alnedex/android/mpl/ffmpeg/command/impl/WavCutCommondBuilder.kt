/*
 * Builds an ffmpeg command that extracts a segment of the audio at short_wav_path. -ss sets where
 * the segment begins, -t sets how long it lasts, and only audio streams are mapped.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.utils.TimeUtil

class WavCutCommondBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputAbsPath = info.getString("short_wav_path")
        commandHelper.addArg("-i", inputAbsPath)
        // A missing cut_start_time falls back to the start of the file, written directly as
        // 00:00:00.
        if (info.getInteger("cut_start_time") != null) {
            val startTime = TimeUtil.generateTimeFromMillis(info.getIntValue("cut_start_time"))
            commandHelper.addArg("-ss", startTime)
        } else {
            commandHelper.addArg("-ss", "00:00:00")
        }
        // 0:a selects every audio stream of the first input, so other streams are left out.
        commandHelper.addArg("-map", "0:a")
        // -t is a length counted from -ss. Without cut_end_time the length comes from duration (0
        // if missing), formatted by generateTime, not generateTimeFromMillis.
        if (info.getInteger("cut_end_time") != null) {
            // For cut_start_time 2000 and cut_end_time 5000 the length is 3000 ms. If only the end
            // is given, getIntValue reads the start as 0, so the length equals cut_end_time.
            val endTime = TimeUtil.generateTimeFromMillis(info.getIntValue("cut_end_time") - info.getIntValue("cut_start_time"))
            commandHelper.addArg("-t", endTime)
        } else {
            val duration = info.getIntValue("duration")
            val endTime = TimeUtil.generateTime(duration)
            commandHelper.addArg("-t", endTime)
        }
        commandHelper.outPath(outPath)
    }
}

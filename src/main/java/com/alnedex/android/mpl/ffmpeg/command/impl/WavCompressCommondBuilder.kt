/*
 * Builds an ffmpeg command that re-encodes the audio at input_path to MP3 with the libmp3lame
 * encoder and writes it to outPath.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

/**
 * 音频压缩
 */
class WavCompressCommondBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputAbsPath = info.getString("input_path")
        commandHelper.addArg("-i", inputAbsPath)
        // -f forces the mp3 format whatever the output file's extension is.
        commandHelper.addArg("-f", "mp3")
        commandHelper.addArg("-acodec", "libmp3lame")
        commandHelper.outPath(outPath)
    }
}

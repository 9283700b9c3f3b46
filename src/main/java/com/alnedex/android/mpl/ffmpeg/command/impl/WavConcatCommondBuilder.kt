/*
 * Builds an ffmpeg command that joins audio files end to end, in the order they appear in inputs.
 * Each entry adds an -i argument and a stream label for the concat filter. If inputs is absent, no
 * argument at all is added.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

/**
 * 音频合并命令
 */
class WavConcatCommondBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {
    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputs = info.getJSONArray("inputs")
        inputs?.let {
            val builder = StringBuilder()
            var index = 0
            inputs.forEach { any ->
                any as JSONObject
                val path = any.getString("path")
                commandHelper.addArg("-i", path)
                builder.append("[")
                builder.append(index)
                builder.append(":0]")
                index++
            }
            // With three inputs the filter reads [0:0][1:0][2:0]concat=n=3:v=0:a=1[a], taking the
            // first stream of each file.
            builder.append("concat=n=").append(inputs.size).append(":v=0:a=1[a]")
            val complex = builder.toString()
            commandHelper.addArg("-filter_complex", complex)
            commandHelper.addArg("-map", "[a]")
            commandHelper.outPath(outPath)
        }
    }

}

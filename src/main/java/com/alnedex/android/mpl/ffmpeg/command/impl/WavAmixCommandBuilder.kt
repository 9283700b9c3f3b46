/*
 * Builds an ffmpeg command that mixes several audio inputs into one, each delayed to its own start
 * time and changed in gain. Each entry in inputs adds one -i argument and one filter chain, and
 * all the chains feed a single amix whose output is mapped to the file.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

class WavAmixCommandBuilder(info: JSONObject, outPath: String) :
        AbstractAudioFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val inputs = info.getJSONArray("inputs")
        val complexBuilder = StringBuilder()
        val amixBuilder = StringBuilder()
        inputs.forEachIndexed { index, any ->
            any as JSONObject
            val path = any.getString("path")
            commandHelper.addArg("-i", path)
            // For entry 1 with start_time 500 and volume -3, this appends
            // [1]adelay=500|500,volume=-3.0dB[s1]; which delays both channels by 500 ms.
            complexBuilder.append("[").append(index).append("]")
                    .append("adelay=")
                    .append(any.getIntValue("start_time")).append("|")
                    .append(any.getIntValue("start_time"))
                    .append(",volume=")
                    .append(any.getFloatValue("volume"))
                    .append("dB")
                    .append("[s").append(index).append("]").append(";")
            amixBuilder.append("[s").append(index).append("]")
        }
        // With two inputs the tail reads [s0][s1]amix=2[mixout], the label that -map then selects.
        amixBuilder.append("amix=").append(inputs.size).append("[mixout]")
        complexBuilder.append(amixBuilder.toString())
        val complex = complexBuilder.toString()
        commandHelper.addArg("-filter_complex", complex)
        commandHelper.addArg("-map", "[mixout]")
        commandHelper.addArg("-c:v", "copy")
        commandHelper.outPath(outPath)
    }
}

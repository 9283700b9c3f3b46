/*
 * Builds an ffmpeg command that drops the video stream of the JSON "input_path" file and writes
 * only its audio to outPath.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

class VideoVoiceExtractCommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg("-i", info.getString("input_path"))
        // -vn takes no value; it is added as an output argument with an empty second part.
        commandHelper.addOutArg("-vn", "")
        commandHelper.outPath(outPath)
    }
}

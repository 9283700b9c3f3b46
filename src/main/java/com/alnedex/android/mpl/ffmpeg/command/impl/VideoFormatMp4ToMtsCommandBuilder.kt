/*
 * Builds an ffmpeg command that converts the JSON "input" file to outPath; the container is chosen
 * from the output file's extension.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.Params

class VideoFormatMp4ToMtsCommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg(Params.INPUT_FILE_NAME, info.getString("input"))
        // -q 0 requests the highest quality of the encoder's quality scale, rather than a fixed
        // bitrate.
        commandHelper.addArg("-q", "0")
        commandHelper.outPath(outPath)
    }
}

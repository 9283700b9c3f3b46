/*
 * Builds an ffmpeg command from just the JSON "input" path and outPath. The output container and
 * codecs follow ffmpeg's defaults for the output extension.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.Params

class VideoFormatMtsToMp4CommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg(Params.INPUT_FILE_NAME, info.getString("input"))
        commandHelper.outPath(outPath)
    }
}

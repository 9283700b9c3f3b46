/*
 * Builds an ffmpeg command that joins the files listed in a text file, whose path is the JSON
 * "concat" value, using the concat demuxer. The result is written to outPath without re-encoding.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.Params

class VideoConcatCommandBuilder(info: JSONObject, outPath: String) :
    AbstractVideoFFMPEGCommandBuilder(info, outPath) {

    /**
     *
    -f concat
    -safe 0
    -i /storage/emulated/0/sxlx.txt
    -c copy
    /storage/emulated/0/out.mp4
     */

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        commandHelper.addArg("-f", "concat")
        // -safe 0 lets the list file name absolute paths such as /storage/...; without it, the
        // concat demuxer rejects them.
        commandHelper.addArg("-safe", "0")
        commandHelper.addArg("-i", info.getString("concat"))
        // Stream copy, so all listed inputs need matching codecs and parameters.
        commandHelper.addArg(Params.COPY, "copy")
        commandHelper.outPath(outPath)
    }
}

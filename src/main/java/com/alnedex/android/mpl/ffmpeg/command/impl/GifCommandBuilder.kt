/*
 * Builds an ffmpeg command that reads the session's intermediate temp.mp4 and writes the session's
 * output file, which is a GIF. Both paths are derived from info.outFile, so the temp video must
 * already exist beside the output before this command runs.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alnedex.android.mpl.core.bean.SessionInfo
import com.alnedex.android.mpl.ffmpeg.command.AbstractFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.Params

import java.io.File

class GifCommandBuilder(info: SessionInfo, inputImageParentFile: File) :
    AbstractFFMPEGCommandBuilder(info, inputImageParentFile) {

    companion object {
        /**
         * The temp video sits in the same directory as outFile; any step that writes it must use
         * this same function so the paths match.
         */
        fun createTempVideoFile(info: SessionInfo) = File(info.outFile.parent, "temp.mp4")
    }

    /**
     * ./ffmpeg
     * -i /data/user/0/xxxx/SessionBean1/temp.mp4
     * /data/user/0/xxxx/SessionBean1/output.gif
     */

    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val outFilePath = info.outFile.absolutePath
        commandHelper.outPath(outFilePath)

        // The input is resolved again from info here, not passed in, so it stays tied to the
        // current outFile's directory.
        val tempVideoFile = createTempVideoFile(info)
        val tempVideoFilePath = tempVideoFile.absolutePath
        commandHelper.addArg(Params.INPUT_FILE_NAME, tempVideoFilePath)
    }
}

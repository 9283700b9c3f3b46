package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.mpl.core.bean.SessionInfo
import com.alnedex.android.mpl.ffmpeg.command.AbstractFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

import java.io.File

class VideoCommandBuilder(info: SessionInfo, inputImageParentFile: File) :
    AbstractFFMPEGCommandBuilder(info, inputImageParentFile) {

    /**
     *  ./ffmpeg
     *  -f image2
     *  -r 30 （帧率 = rational.num / rational.den）
     *  -i /data/user/0/xxxx/files/SessionBean1/%5d.jpg
     *  -vcodec libx264
     *  -threads 4
     *  -b:v 3000K
     *  /data/user/0/xxxx/files/SessionBean1/output.mp4
     */
    override fun executeBuildArgs(commandHelper: CommandHelper) {
        val outFilePath = info.outFile.absolutePath
        commandHelper.outPath(outFilePath)
        commandHelper.addArg("-f", "image2")
        val frameRational: Rational = info.rational
        // Passed as the exact rational num/den, so 30000/1001 keeps its fractional rate.
        val frameRate = "${frameRational.num}/${frameRational.den}"
        commandHelper.addArg("-r", "$frameRate")
        //图片
        commandHelper.addArg("-i", "${inputImageParentFile.absolutePath}/%5d.jpg")
        commandHelper.addArg("-vcodec", "libx264")
        commandHelper.addArg("-threads", "4")
        // Added as an output option, so it sets the bitrate of the encoded video.
        commandHelper.addOutArg("-b:v", "3000K")
    }
}

/*
 * Audio command builder that takes a JSON info object and an output path; its executeBuildArgs
 * hook adds no arguments to the CommandHelper.
 */
package com.alnedex.android.mpl.ffmpeg.command.impl

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper

class DefaultWavCommandBuilder(info: JSONObject, outPath: String) :
    AbstractAudioFFMPEGCommandBuilder(info, outPath) {
    override fun executeBuildArgs(commandHelper: CommandHelper) {
    }
}

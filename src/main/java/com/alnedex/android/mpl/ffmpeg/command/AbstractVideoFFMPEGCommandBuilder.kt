/*
 * Chooses the video command builder for a VideoType, passing it the JSON parameters and the output
 * path. getBuilder logs the request, picks a subclass in a when expression and returns it. Callers
 * then give the builder a CommandHelper through executeBuildArgs.
 */
package com.alnedex.android.mpl.ffmpeg.command

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.VideoType
import com.alnedex.android.mpl.ffmpeg.command.impl.DefaultVideoCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.PIPVideoCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoConcatCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoFormatMp4ToMtsCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoFormatMtsToMp4CommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoSampleCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoVoiceExtractCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.impl.VideoVoiceRemoveCommandBuilder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class AbstractVideoFFMPEGCommandBuilder(var info: JSONObject, var outPath: String) {

    companion object {
        /**
         * One logger is shared by every getBuilder call.
         */
        private val logger: Logger = LoggerFactory.getLogger(AbstractVideoFFMPEGCommandBuilder::class.java)
        fun getBuilder(videoType: VideoType, info: JSONObject, outPath: String) : AbstractVideoFFMPEGCommandBuilder {
            // Serializes the whole info object into the log on every call, so a large parameter
            // object produces a long log line.
            logger.info("getBuilder videoType:" + videoType + " info:" + info.toJSONString() + " outPath:" + outPath)
            // Seven types map to their own builders. Any other VideoType falls through to
            // DefaultVideoCommandBuilder.
            val builer :AbstractVideoFFMPEGCommandBuilder  = when (videoType) {
                VideoType.PIP -> PIPVideoCommandBuilder(info, outPath)
                VideoType.VOICE_EXTRACT -> VideoVoiceExtractCommandBuilder(info, outPath)
                VideoType.VOICE_REMOVE -> VideoVoiceRemoveCommandBuilder(info, outPath)
                VideoType.VIDEO_CONCAT -> VideoConcatCommandBuilder(info, outPath)
                VideoType.MP4_TO_MTS -> VideoFormatMp4ToMtsCommandBuilder(info, outPath)
                VideoType.MTS_TO_MP4 -> VideoFormatMtsToMp4CommandBuilder(info, outPath)
                VideoType.VIDEO_SAMPLE -> VideoSampleCommandBuilder(info, outPath)
                else -> DefaultVideoCommandBuilder(info, outPath)
            }

            return builer
        }
    }

    /**
     * Same shape as the audio base's method: it takes the helper and returns nothing.
     */
    abstract fun executeBuildArgs(commandHelper: CommandHelper)
}

/*
 * Runs one FFmpeg operation on a single audio file, either a cut or a compression to MP3, chosen
 * by the type given to addAudioHandleInfo. Calls go in order: init supplies the target file,
 * addAudioHandleInfo supplies the config and type, and finish runs the command and returns the
 * output path or null. A cut writes to the given file, while compression writes a new timestamped
 * MP3 in the same folder and makes that the session's file.
 */
package com.alnedex.android.mpl.ffmpeg

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.AudioHandleSession
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioOptionFFMpegSession : AudioHandleSession {

    private lateinit var context: Context

    /**
     * Target file set by init; compression replaces it with its MP3 output.
     */
    private var file: File? = null

    private var audioInfo: JSONObject? =null

    private var type: Int=0

    override fun init(context: Context, file: File) {
        this.context = context
        this.file = file
    }

    override fun finish(): String? {
        // finish called before addAudioHandleInfo returns null without running FFmpeg.
        if (this.audioInfo == null) return null
        val file = this.file

        when(this.type){

            ActionType.WAV_CUT -> {
                //存在截取字段，调用ffmpeg 裁剪
                if(file!=null&&this.audioInfo!=null) {
                    if (TextUtils.isEmpty(this.audioInfo!!.getString("short_wav_path"))) {
                        logger.info("AudioInfo cut src path is empty!")
                        return null
                    }
                    val config = JSONObject()
                    // fastjson's getIntValue returns 0 for a missing key, so an absent start time
                    // cuts from the beginning.
                    config["cut_start_time"] = this.audioInfo!!.getIntValue("cut_start_time")
                    config["cut_end_time"] = this.audioInfo!!.getIntValue("cut_end_time")
                    config["short_wav_path"] = this.audioInfo!!.getString("short_wav_path")
                    val helper = CommandHelper()
                    val outFile = file.absolutePath

                    AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_CUT, config, outFile)
                        .executeBuildArgs(helper)
                    val cmd = helper.build()

                    logger.info("FFmpeg command : {}", cmd)

                    val result = FFmpegExecuteUtil.execute(cmd)

                    // On success the path returned is the target file, which the cut overwrites.
                    return if (result == FFmpegExecuteUtil.RETURN_CODE_OK) file.absolutePath else null
                }
            }
            ActionType.WAV_COMPRESS -> {
                //压缩为mp3
                if(file!=null&&this.audioInfo!=null) {
                    if (TextUtils.isEmpty(this.audioInfo!!.getString("input_path"))) {
                        logger.info("AudioInfo compress src path is empty!")
                        return null
                    }
                    val config = JSONObject()
                    config["input_path"] = this.audioInfo!!.getString("input_path")

                    val helper = CommandHelper()
                    // For example, a target of /a/b.wav gives /a/compress_<current millis>.mp3;
                    // the target file itself is not written.
                    val outFile = "${file.parentFile.absolutePath}${File.separator}compress_${System.currentTimeMillis()}.mp3"

                    AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_COMPRESS, config, outFile)
                        .executeBuildArgs(helper)
                    val cmd = helper.build()

                    logger.info("FFmpeg command : {}", cmd)

                    val result = FFmpegExecuteUtil.execute(cmd)
                    if (result == FFmpegExecuteUtil.RETURN_CODE_OK) {
                        // Later finish calls on this session use the compressed file as their
                        // target.
                        this.file = File(outFile)
                    }

                    return if (result == FFmpegExecuteUtil.RETURN_CODE_OK) outFile else null
                }
            }
            else -> {
                // Unsupported types fall through to the final null.
                logger.info("type does not support! Type {}",this.type)
            }

        }
        return null
    }

    override fun addAudioHandleInfo(audioInfo: JSONObject,type: Int) {
        // Each call replaces the earlier config and type; only the last one is used by finish.
        this.audioInfo = audioInfo
        this.type =type
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(AudioOptionFFMpegSession::class.java)
    }
}

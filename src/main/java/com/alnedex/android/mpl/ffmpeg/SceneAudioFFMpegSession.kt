/*
 * Builds one scene's soundtrack. A silent MP3 as long as the scene is the base track, and each
 * accepted clip is mixed over it at its own start time. init resets a scratch folder for each
 * index, addAudioInfo collects clips whose files hold data, and finish runs FFmpeg commands made
 * by builders chosen by action type. WAV clips are first compressed to MP3 inside the scratch
 * folder. outPath returns the mixed file, or the silent track when there are no clips or the mix
 * fails.
 */
package com.alnedex.android.mpl.ffmpeg

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.core.bean.SceneAudioSession
import com.alnedex.android.mpl.core.util.FileCheckUtil
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil
import java.io.File
import org.slf4j.LoggerFactory

class SceneAudioFFMpegSession : SceneAudioSession {
    private lateinit var context: Context
    private lateinit var info: JSONObject
    private lateinit var outFile: File
    private lateinit var sceneFileParent: File
    /**
     * Empty until finish sets it; it stays empty if the silence step hits a missing native
     * library.
     */
    private var outFilePath = ""
    private val audioInfoList = mutableListOf<AudioInfo>()

    override fun init(context: Context, info: JSONObject, outFile: File, index: Int) {
        this.context = context
        this.info = info
        this.outFile = outFile

        // Putting the index in the folder name keeps the scratch files of different scenes sharing
        // one output folder apart.
        sceneFileParent = File(outFile.parentFile, "temp_scene_audio_$index")
        if (sceneFileParent.exists()) {
            /**
             *  deleteRecursively
             */
            sceneFileParent.deleteRecursively()
        }
        /**
         * mkdirs
         */
        sceneFileParent.mkdirs()
    }

    override fun outPath(): String {
        return outFilePath
    }

    override fun addAudioInfo(audioInfo: AudioInfo) {
        // Clips with a null or empty path are dropped without logging; files without data are
        // dropped with a warning.
        if (audioInfo.path.isNullOrEmpty()) return
        if (FileCheckUtil.checkFileHasData(audioInfo.path)) {
            audioInfoList += audioInfo
        } else {
            logger.warn("addAudioInfo found error file : ${audioInfo.path}")
        }
    }

    override fun finish() {
        Thread.currentThread().also {
            logger.info("ThreadName ${it.name}")
        }
        // The name carries the duration and the current millis, for example silence_5_<millis>.mp3
        // for a duration of 5.
        val item = File("${sceneFileParent.absolutePath}${File.separator}silence" +
                "_${info.getIntValue("duration")}_${System.currentTimeMillis()}.mp3").also {
            val commandBuilder = CommandHelper()
            // The builder reads milliseconds from new_duration; a duration of 5 becomes 5000, and
            // a missing duration reads as 0.
            info["new_duration"] = info.getIntValue("duration") * 1000
            AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.CREATE_SILENCE, info, it.absolutePath)
                    .executeBuildArgs(commandBuilder)
            val cmd = commandBuilder.build()
            logger.info(" silence FFmpeg.execute cmd= $cmd")
            try {
                // The exit code is not checked; only a missing native library ends finish early.
                FFmpegExecuteUtil.execute(cmd)
            } catch (ex: UnsatisfiedLinkError) {
                logger.info(" FFmpeg.execute error:${ex.message}")
                return
            }
        }

        // The silent track is the first mix input and starts at time 0.
        val mainItem = JSONObject().apply {
            put("path", item.absolutePath)
            put("start_time", 0)
        }

        /**
         *   如果为[], 则输出静音
         */
        if (audioInfoList.isEmpty()) {
            outFilePath = item.absolutePath
        } else {
            val inputs = JSONArray()
            val json = JSONObject().apply {
                put("inputs", inputs)
            }

            mainItem["volume"] = 1F
            inputs += mainItem

            audioInfoList.forEach { audioInfo ->
                val ext = audioInfo.path.split(".").last()
                inputs += JSONObject().apply {
                    put("start_time", audioInfo.startTime)
                    // wav input is compressed to mp3 first
                    if ("wav" == ext) {
                        CommandHelper().let { helper ->
                            val filePath = "${sceneFileParent.absolutePath}${File.separator}mp3_${inputs.size}_${audioInfo.path.split(File.separator).last().split(".").first()}.mp3"
                            AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_COMPRESS, JSONObject().apply {
                                put("input_path", audioInfo.path)
                            }, filePath).executeBuildArgs(helper)
                            val cmd = helper.build()
                            val result = FFmpegExecuteUtil.execute(cmd)
                            logger.info(" WAV_COMPRESS cmd= $cmd  result = $result")
                            if (result == FFmpegExecuteUtil.RETURN_CODE_OK) {
                                // On failure the WAV path is kept; on success the caller's
                                // AudioInfo object is changed to point at the MP3.
                                audioInfo.path = filePath
                            }
                        }
                    }
                    put("path", audioInfo.path)
                    put("volume", audioInfo.volume)
                }
            }
            outFilePath = outFile.absolutePath
            CommandHelper().let { helper ->
                AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_AMIX, json, outFilePath).executeBuildArgs(helper)
                val cmd = helper.build()
                val result = FFmpegExecuteUtil.execute(cmd)
                logger.info(" WAV_AMIX cmd= $cmd  result = $result")

                if (result != FFmpegExecuteUtil.RETURN_CODE_OK) {
                    // If the mix fails, the silent track becomes the result instead of the output
                    // file.
                    outFilePath = item.absolutePath
                }
            }
        }
    }

    companion object {
        val logger = LoggerFactory.getLogger(SceneAudioFFMpegSession::class.java)
    }
}

/*
 * Builds one audio track with FFmpeg in two stages: scene audio paths collected into the info JSON
 * are joined into the output file, and that file is then mixed with any queued extra clips. init
 * must run first, because it sets the lateinit fields and recreates a temp_audio folder beside the
 * output. addAudioPath and addAudioMerge then fill the inputs, and finish runs every command on
 * the calling thread. Extra WAV clips are compressed to MP3 and may be cut before mixing, and each
 * step replaces the clip's path only when FFmpeg reports success.
 */
package com.alnedex.android.mpl.ffmpeg

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.core.bean.AudioSession
import com.alnedex.android.mpl.core.util.FileCheckUtil
import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioFFMpegSession : AudioSession {

    /**
     * Clips queued by addAudioMerge, in call order; finish overwrites their path fields with the
     * compressed or cut copies.
     */
    private val mergeList = mutableListOf<AudioInfo>()

    private lateinit var context: Context

    private lateinit var info: JSONObject

    private lateinit var audioFileParent: File

    private lateinit var outFile: File

    override fun init(context: Context, info: JSONObject, outFile: File) {
        this.context = context
        this.info = info
        this.outFile = outFile

        // temp_audio is deleted and recreated on every init, so files left there by an earlier
        // session writing to the same folder are lost.
        audioFileParent = File(outFile.parentFile, "temp_audio")
        if (audioFileParent.exists()) {
            audioFileParent.deleteRecursively()
        }

        audioFileParent.mkdirs()
    }

    override fun outPath(): String {
        return this.outFile.absolutePath
    }

    override fun finish() {
        logger.info("ThreadName ${Thread.currentThread().name}")

        //拼接场景音频
        val helper = CommandHelper()
        // WAV_CONCAT reads the "inputs" array that addAudioPath adds to info, and writes straight
        // to outFile.
        AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_CONCAT, info, outFile.absolutePath).executeBuildArgs(helper)
        val cmd = helper.build()

        logger.info(" Concat FFMPeg.execute cmd=${cmd}")
        try {
            val result = FFmpegExecuteUtil.execute(cmd)
            // A failed concat ends finish with no mixing; only UnsatisfiedLinkError is caught, and
            // the later execute calls are not wrapped.
            if (result != FFmpegExecuteUtil.RETURN_CODE_OK) {
                logger.warn(" Concat FFmpeg.execute failed result=$result")
                return
            }
        } catch (e: UnsatisfiedLinkError) {
            logger.info(" FFmpeg.execute error:${e.message}")
            return
        }

        //合并结果输出到文件
        if (mergeList.isEmpty()) {
            return
        }

        //合成结果文件作为第1个输入
        val tempOutputFile = File(audioFileParent.absolutePath + File.separator + "temp_${outFile.name}")
        // The concat output is copied away because the amix step writes back to outFile and reads
        // this copy as its first input, at start time 0 and full volume.
        var audioFile = outFile.copyTo(tempOutputFile, overwrite = true)
        val audioInfoMap = JSONObject()
        audioInfoMap["path"] = audioFile.absoluteFile
        audioInfoMap["start_time"] = 0
        audioInfoMap["volume"] = 1f

        val amixConfig = JSONObject()
        val inputsArray = JSONArray()
        amixConfig["inputs"] = inputsArray
        inputsArray.add(audioInfoMap)

        //背景音乐或旁白音频作为其他输入
        for (wavInfo in mergeList) {
            logger.info("Merge bgm or aside info ${wavInfo.toString()}")
            val audioInfo = JSONObject()
            // The suffix is the text after the last dot of the whole path, so a path with no dot
            // gives the whole path and skips compression.
            val suffixType = wavInfo.path.split(".").last()
            audioInfo["start_time"] = wavInfo.startTime

            //压缩为mp3再合成
            if ("wav" == suffixType) {
                val config = JSONObject()
                config["input_path"] = wavInfo.path;
                // For example, "/x/voice.wav" as the first entry becomes "<temp_audio>/mp3_1_voice.mp3".
                val mp3OutPath = "${audioFileParent.absolutePath}${File.separator}mp3_${inputsArray.size}_${wavInfo.path.split(File.separator).last().split(".").first()}.mp3"
                val helper1 = CommandHelper()
                AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_COMPRESS, config, mp3OutPath)
                    .executeBuildArgs(helper1)
                val cmd1 = helper1.build()

                val result1 = FFmpegExecuteUtil.execute(cmd1)
                logger.info(" WAV_COMPRESS cmd= $cmd1  result = $result1")
                // On failure the original WAV path is kept and mixed as it is.
                if (result1 == FFmpegExecuteUtil.RETURN_CODE_OK) {
                    wavInfo.path = mp3OutPath
                }
            }

            //存在截取字段，调用ffmpeg 裁剪
           if(wavInfo.playTime>0||wavInfo.isCut){
                val config = JSONObject()
                config["short_wav_path"] = wavInfo.path
                config["cut_start_time"]=wavInfo.playTime
                // The cut ends in the file's own time: playTime plus the clip's global length.
                config["cut_end_time"]=wavInfo.playTime + wavInfo.endTime - wavInfo.startTime
                val helper1 = CommandHelper()
                var value = "cut_out_${System.currentTimeMillis()}.${suffixType}"
                // This local shadows the outFile field only inside the if block, so the final mix
                // still writes to the field.
                val outFile = "${audioFileParent.absolutePath}${File.separator}$value"

                AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_CUT, config, outFile)
                    .executeBuildArgs(helper1)
                val cmd1 = helper1.build()

                val result1 = FFmpegExecuteUtil.execute(cmd1)

               logger.info(" WAV_CUT cmd= $cmd1 result $result1")

               if (result1 == FFmpegExecuteUtil.RETURN_CODE_OK) {
                    wavInfo.path = outFile
                }
            }

            audioInfo["path"] = wavInfo.path
            audioInfo["volume"] = wavInfo.volume

            inputsArray.add(audioInfo)
        }

        //调用作为FFmpeg命令
        val helper1 = CommandHelper()
        AbstractAudioFFMPEGCommandBuilder.getBuilder(ActionType.WAV_AMIX, amixConfig, outFile.absolutePath).executeBuildArgs(helper1)
        val cmd1 = helper1.build()

        // The mix result is only logged; finish returns nothing, so a failed mix is not passed to
        // the caller.
        val result1 = FFmpegExecuteUtil.execute(cmd1)
        logger.info(" WAV_AMIX FFmpeg.execute cmd=${cmd1} $result1")
    }

    /**
     * 增加合成
     */
    override fun addAudioPath(sceneAudioPath: String) {
        // Null or empty paths are dropped without a log.
        if (TextUtils.isEmpty(sceneAudioPath)) {
            return
        }

        if (FileCheckUtil.checkFileHasData(sceneAudioPath)) {
            // info must already be set by init; the inputs array is created on first use.
            if (info.getJSONArray("inputs") == null) {
                info["inputs"] = JSONArray()
            }

            val avInfo = JSONObject()
            avInfo["path"] = sceneAudioPath

            info.getJSONArray("inputs").add(avInfo)
        } else {
            logger.warn("addAudioPath error file:${sceneAudioPath}")
        }
    }

    /**
     * 添加BGM or Aside
     */
    override fun addAudioMerge(audioInfo: AudioInfo) {
        // No check is made here; the clip's file is only read when finish runs.
        mergeList.add(audioInfo)
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(AudioFFMpegSession::class.java)
    }

}

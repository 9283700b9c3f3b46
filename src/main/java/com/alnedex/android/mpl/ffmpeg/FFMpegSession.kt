/*
 * Turns a series of bitmaps into a video or GIF. Each frame is written as a numbered JPEG into a
 * scratch folder, and FFmpeg command lines are then run over those frames. init must run first: it
 * resets the folder and lets a builder chosen by action type fill the shared CommandHelper, which
 * finish later turns into the main command. For video, finish can re-encode a supplied audio file
 * to MP3 and mux it into the rendered output. For GIF, it first renders a temporary video with a
 * second builder and then runs the stored command.
 */
package com.alnedex.android.mpl.ffmpeg

import android.graphics.Bitmap
import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.AudioFileInfo
import com.alnedex.android.mpl.core.bean.MPLSession
import com.alnedex.android.mpl.core.bean.SessionInfo
import com.alnedex.android.mpl.ffmpeg.command.AbstractFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.command.impl.GifCommandBuilder
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil
import java.io.File
import java.io.FileOutputStream
import org.slf4j.LoggerFactory

class FFMpegSession : MPLSession {
    /**
     * Filled by the action's builder in init and read only in finish, where it becomes the main
     * command string.
     */
    private val commandHelper = CommandHelper()
    private lateinit var sessionInfo: SessionInfo
    /**
     * Absolute paths of the frames written so far; its size is the index of the next frame.
     */
    private val urlList = mutableListOf<String>()
    private var mAudioFileInfo: AudioFileInfo? = null

    /**
     * Empty placeholder until init points it at temp_img beside the output file.
     */
    private var imageFileParent = File("")
    override fun init(info: SessionInfo) {
        this.sessionInfo = info
        imageFileParent = File(info.outFile.parentFile, "temp_img")
        // Removing an earlier folder keeps stale frames from a previous session out of the
        // numbered sequence.
        if (imageFileParent.exists()) {
            /**
             *  deleteRecursively
             */
            imageFileParent.deleteRecursively()
        }
        /**
         * mkdirs
         */
        imageFileParent.mkdirs()
        urlList.clear()
        // The builder gets the frame folder before any frame exists, so every frame must be added
        // before finish runs the command.
        val builder = AbstractFFMPEGCommandBuilder.getBuilder(info.actionType, info, imageFileParent)
        builder.executeBuildArgs(commandHelper)
    }

    override fun addBitmapFrame(bitmap: Bitmap) {
        val length = urlList.size
        try {
            // Five zero-padded digits, so names sort in the order frames were added; with three
            // frames stored, the next one is 00003.jpg.
            val file = File(imageFileParent, "${String.format("%05d", length)}.jpg")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            // The path is recorded only after a successful write, so a failed frame does not
            // advance the index and the next frame reuses its name.
            urlList.add(file.absolutePath)
        } catch (e: Throwable) {
            // The error is only logged; the caller is not told that the frame was dropped.
            logger.error("addBitmapFrame", e)
        }
    }

    override fun setAudioFile(fileInfo: AudioFileInfo) {
        this.mAudioFileInfo = fileInfo
    }

    override fun finish() {
        Thread.currentThread().also {
            logger.info("ThreadName ${it.name}")
        }
        try {
            if (sessionInfo.actionType == ActionType.CREATE_VIDEO) {
                val cmd = commandHelper.build()
                logger.info("finish FFmpeg.execute cmd=$cmd")
                val renderResult = FFmpegExecuteUtil.execute(cmd)
                // A nonzero exit code stops here, before any audio is merged.
                if (renderResult != 0) {
                    throw Exception("Excute error! result $renderResult ")
                }
                /**
                 *  将音频合并到无声视频中
                 */
                if (mAudioFileInfo?.file != null) {
                    // The silent render is copied aside so the merge can write its result over
                    // outFile itself.
                    File(sessionInfo.outFile.parent,"no_sound_temp.mp4").also { noSoundFile ->
                        sessionInfo.outFile.copyTo(noSoundFile, true)
                        val mp3File = File(mAudioFileInfo!!.file!!.parentFile,"temp.mp3").also {
                            // The audio is converted to temp.mp3 in the audio file's own folder,
                            // and -y overwrites any earlier temp.mp3.
                            val convertCmd = "-i ${mAudioFileInfo!!.file!!.absolutePath} -f mp3 -acodec libmp3lame -y ${it.absolutePath}"
                            FFmpegExecuteUtil.execute(convertCmd)
                        }

                        // The video stream is copied unchanged and only the audio is encoded, to
                        // AAC, into the original output path.
                        val mergeCmd = "-i ${noSoundFile.absolutePath} -i ${mp3File.absolutePath} " +
                                "-c:v copy -c:a aac -y ${sessionInfo.outFile.absolutePath}"
                        val resultStr = FFmpegExecuteUtil.execute(mergeCmd)
                        logger.info("finish FFmpeg.execute cmd=$mergeCmd $resultStr")
                        if (resultStr != 0) {
                            throw Exception("Excute error! result $resultStr ")
                        }
                        if (noSoundFile.exists()) {
                            /**
                             * 删除无声临时文件
                             */
                            noSoundFile.delete()
                        }
                        // The frame folder is removed only on this audio path; otherwise the JPEGs
                        // stay on disk.
                        if (imageFileParent.exists()) {
                            /**
                             * 删除图像临时文件
                             */
                            imageFileParent.deleteRecursively()
                        }
                    }
                }
            } else if (sessionInfo.actionType == ActionType.CREATE_GIF) {
                val tempVideoPath = GifCommandBuilder.createTempVideoFile(sessionInfo)
                // The temporary video reuses the session's context and rational, but uses the
                // video action and the temp path as output.
                val videoSession = SessionInfo(sessionInfo.context, sessionInfo.rational, ActionType.CREATE_VIDEO, tempVideoPath)
                // ffmpeg generator temp video
                val tempVideoCommand = CommandHelper().apply {
                    AbstractFFMPEGCommandBuilder.getBuilder(videoSession.actionType, videoSession, imageFileParent).executeBuildArgs(this)
                }.build()
                logger.info("finish FFmpeg.execute cmd=[${tempVideoCommand}]")
                // In the GIF path, exit codes are only logged and never raise an error.
                val resultOfTempVideo = FFmpegExecuteUtil.execute(tempVideoCommand)
                logger.info("finish FFmpeg.execute resultOfTempVideo:${resultOfTempVideo}")
                // ffmpeg generator gif
                val cmd = commandHelper.build()
                logger.info("finish FFmpeg.execute cmd=[${cmd}]")
                val resultOfTempGif = FFmpegExecuteUtil.execute(cmd)
                logger.info("finish FFmpeg.execute resultOfTempGif:${resultOfTempGif}")
            } else {
                logger.error("finish not support action:${sessionInfo.actionType}")
            }
        } catch (ex: UnsatisfiedLinkError) {
            logger.info(" FFmpeg.execute error:${ex.message}")
            throw Exception(ex)
        }
    }

    companion object {
        val logger = LoggerFactory.getLogger(FFMpegSession::class.java)
    }
}

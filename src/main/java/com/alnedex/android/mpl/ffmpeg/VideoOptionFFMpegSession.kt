/*
 * Runs one FFmpeg job per session and returns the path of the file it writes. The caller first
 * sets the output directory with init or setParentFile, then supplies a JSON parameter object and
 * a VideoType through addVideoHandleInfo, and finally calls finish. finish checks the JSON fields
 * the chosen type needs and hands the parameters to the builder from
 * AbstractVideoFFMPEGCommandBuilder, which writes arguments into a CommandHelper. It then runs the
 * built command with FFmpegExecuteUtil and returns the output path on exit code 0, throwing
 * FFMpegException with a numeric code on any failure. Output names combine a type prefix with the
 * current epoch milliseconds, and VIDEO_CONCAT chains two FFmpeg runs.
 */
package com.alnedex.android.mpl.ffmpeg

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.FFMpegException
import com.alnedex.android.mpl.core.bean.VideoHandleSession
import com.alnedex.android.mpl.core.bean.VideoType
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds the state of a single job: each setter overwrites its field, so only the most recent
 * directory, info and type are used by finish.
 */
class VideoOptionFFMpegSession : VideoHandleSession {

    companion object {
        /**
         * Shared by all instances; logs every built command line, and also the run time for PIP
         * jobs.
         */
        var logger: Logger = LoggerFactory.getLogger(VideoOptionFFMpegSession::class.java)
    }

    private lateinit var context: Context

    /**
     * Output directory. It is lateinit, so calling finish before init or setParentFile throws
     * UninitializedPropertyAccessException on the first isFile read.
     */
    private lateinit var parentFile: File

    /**
     * Stays null until addVideoHandleInfo is called; finish turns a null here into error 404.
     */
    private var videoInfo: JSONObject? = null

    /**
     * Read only after the videoInfo null check, so finish without addVideoHandleInfo fails with
     * 404 rather than an uninitialized-property error.
     */
    private lateinit var type: VideoType

    /**
     * Stores both values; calling it again replaces them.
     */
    override fun init(context: Context, parentFile: File) {
        this.context = context
        this.parentFile = parentFile
    }

    /**
     * Returns the absolute output path for a handled type, or null for a type with no branch. The
     * early returns inside the let and run lambdas leave finish itself, because both functions are
     * inline.
     */
    override fun finish(): String? {
        // Rejects only a path that already exists as a regular file; a missing path or an existing
        // directory passes this check.
        if (!parentFile.isFile) {
            if (!parentFile.exists()) {
                // mkdirs also creates any missing ancestor directories of the output directory.
                parentFile.mkdirs()
            }
            if (videoInfo == null) {
                throw FFMpegException(404, "Handle VideoInfo is null")
            }
            videoInfo?.let {
                // Every handled branch ends in either a return or a throw, so control reaches the
                // trailing return null only through the else branch.
                when (type) {
                    VideoType.PIP -> {
                        videoInfo?.run {
                            // PIP needs both bg_video_path and fg_video_path. Each must be
                            // non-empty (otherwise 405) and must name an existing file (otherwise
                            // 406). The background path is checked before the foreground path.
                            if (TextUtils.isEmpty(videoInfo!!.getString("bg_video_path"))) {
                                throw FFMpegException(405, "Handle PIP BgVideoPath null!")
                            } else {
                                if (!File(videoInfo!!.getString("bg_video_path")).exists()) {
                                    throw FFMpegException(
                                        406,
                                        "Handle PIP BgVideoFile ${videoInfo!!.getString("bg_video_path")} does not exist!"
                                    )
                                }
                            }
                            if (TextUtils.isEmpty(videoInfo!!.getString("fg_video_path"))) {
                                throw FFMpegException(405, "Handle PIP FgVideoPath null!")
                            } else {
                                if (!File(videoInfo!!.getString("fg_video_path")).exists()) {
                                    throw FFMpegException(
                                        406,
                                        "Handle PIP FgVideoFile ${videoInfo!!.getString("fg_video_path")} does not exist!"
                                    )
                                }
                            }
                            // Example: with parentFile /x/out and a clock reading of 12345 ms,
                            // this gives /x/out/pip_12345.mp4. Two jobs started in the same
                            // millisecond in the same directory get the same name.
                            val output = "${parentFile.absolutePath}${File.separator}pip_${System.currentTimeMillis()}.mp4"
                            // The builder receives only these four keys, renamed from
                            // fg_video_path and bg_video_path to fg_path and bg_path. fg_rect and
                            // fg_size are not validated; fastjson's getString returns null for a
                            // missing key, and that null is passed through as is.
                            val pip = JSONObject().apply {
                                put("fg_path", videoInfo!!.getString("fg_video_path"))
                                put("bg_path", videoInfo!!.getString("bg_video_path"))
                                put("fg_rect", videoInfo!!.getString("fg_rect"))
                                put("fg_size", videoInfo!!.getString("fg_size"))
                            }
                            // The builder fills the helper through executeBuildArgs, and build
                            // then produces the command passed to execute; the helper must be
                            // filled before build is called.
                            val pipHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                pip,
                                output
                            ).executeBuildArgs(pipHelper)
                            val command = pipHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            // Only the PIP branch times the run; the logged duration is the
                            // wall-clock milliseconds spent inside execute.
                            val sTime = System.currentTimeMillis()
                            val result = FFmpegExecuteUtil.execute(command)
                            val eTime = System.currentTimeMillis()
                            logger.info("FFMpeg complete duration {}", eTime - sTime)
                            // Exit code 0 counts as success; any other value becomes error 203,
                            // and the output path is not returned.
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }

                    }
                    VideoType.VOICE_REMOVE -> {
                        videoInfo?.run {
                            // VOICE_REMOVE uses the same checks as PIP on input_path: empty gives
                            // 405 and a missing file gives 406.
                            if (TextUtils.isEmpty(videoInfo!!.getString("input_path"))) {
                                throw FFMpegException(405, "input path is null or empty!")
                            } else {
                                if (!File(videoInfo!!.getString("input_path")).exists()) {
                                    throw FFMpegException(
                                        406,
                                        "input path ${videoInfo!!.getString("input_path")} file does not exist!"
                                    )
                                }
                            }
                            // The prefix is vn_ with an .mp4 extension, and input_path is the only
                            // key forwarded to the builder.
                            val output = "${parentFile.absolutePath}${File.separator}vn_${System.currentTimeMillis()}.mp4"
                            val vn = JSONObject().apply {
                                put("input_path", videoInfo!!.getString("input_path"))
                            }
                            val vnHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                vn,
                                output
                            ).executeBuildArgs(vnHelper)
                            val command = vnHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    VideoType.VOICE_EXTRACT -> {
                        videoInfo?.run {
                            if (TextUtils.isEmpty(videoInfo!!.getString("input_path"))) {
                                throw FFMpegException(405, "input path is null or empty!")
                            } else {
                                if (!File(videoInfo!!.getString("input_path")).exists()) {
                                    throw FFMpegException(
                                        406,
                                        "input path ${videoInfo!!.getString("input_path")} file does not exist!"
                                    )
                                }
                            }
                            // VOICE_EXTRACT writes an .mp3 file with the prefix an_ and forwards
                            // only input_path.
                            val output = "${parentFile.absolutePath}${File.separator}an_${System.currentTimeMillis()}.mp3"
                            val an = JSONObject().apply {
                                put("input_path", videoInfo!!.getString("input_path"))
                            }
                            val anHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                an,
                                output
                            ).executeBuildArgs(anHelper)
                            val command = anHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    VideoType.VIDEO_CONCAT -> {
                        videoInfo?.run {
                            // VIDEO_CONCAT needs a non-empty inputs array, and a concat entry that
                            // is non-empty and names an existing file. Both failures give 405, not
                            // 406, and the files listed in inputs are not checked for existence
                            // here.
                            if (null == videoInfo!!.getJSONArray("inputs") || videoInfo!!.getJSONArray(
                                    "inputs"
                                ).isEmpty()
                            ) {
                                throw FFMpegException(405, "Input paths is null or empty!")
                            } else {
                                if (TextUtils.isEmpty(videoInfo!!.getString("concat")) || !File(
                                        videoInfo!!.getString("concat")
                                    ).exists()
                                ) {
                                    throw FFMpegException(405, "Concat file does not exists!")
                                }
                            }
                            val output = "${parentFile.absolutePath}${File.separator}concat_${System.currentTimeMillis()}.mts"
                            val concatHelper = CommandHelper()
                            // Unlike the PIP and voice branches, this passes the caller's whole
                            // videoInfo object to the builder without copying it.
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                videoInfo!!,
                                output
                            ).executeBuildArgs(concatHelper)
                            val command = concatHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                // mts to mp4
                                val mp4JSON = JSONObject().apply {
                                    // The intermediate .mts path goes under the key input, the
                                    // same key the MTS_TO_MP4 branch below expects. The .mts file
                                    // is left in parentFile after the conversion.
                                    put("input", output)
                                }
                                // Re-reads the clock for the second output. Both files share the
                                // concat_ prefix, but their different extensions keep them apart
                                // even when the timestamps are equal.
                                val mp4 = "${parentFile.absolutePath}${File.separator}concat_${System.currentTimeMillis()}.mp4"
                                val mp4Helper = CommandHelper()
                                AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                    VideoType.MTS_TO_MP4,
                                    mp4JSON,
                                    mp4
                                ).executeBuildArgs(mp4Helper)
                                val mp4Command = mp4Helper.build()
                                logger.info("FFmpeg command : {}", mp4Command)
                                // This result shadows the outer one. A failure of either the
                                // concat step or the conversion step gives the same error 203.
                                val result = FFmpegExecuteUtil.execute(mp4Command)
                                if (0 == result) {
                                    return mp4
                                } else {
                                    throw FFMpegException(203, "FFMpeg excute fail!")
                                }
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    VideoType.MP4_TO_MTS -> {
                        videoInfo?.run {
                            // MP4_TO_MTS only checks that input is non-empty; it does not check
                            // that the file exists. Its output is named concat_ with an .mts
                            // extension.
                            if (TextUtils.isEmpty(videoInfo!!.getString("input"))) {
                                throw FFMpegException(405, "mp4_path is null or empty!")
                            }
                            // 这里先提前准备mp4到mts转换
                            val output = "${parentFile.absolutePath}${File.separator}concat_${System.currentTimeMillis()}.mts"
                            val concatHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                videoInfo!!,
                                output
                            ).executeBuildArgs(concatHelper)
                            val command = concatHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    VideoType.MTS_TO_MP4 -> {
                        videoInfo?.run {
                            // MTS_TO_MP4 makes the same input check as MP4_TO_MTS and writes
                            // concat_ with an .mp4 extension.
                            if (TextUtils.isEmpty(videoInfo!!.getString("input"))) {
                                throw FFMpegException(405, "mp4_path is null or empty!")
                            }
                            val output = "${parentFile.absolutePath}${File.separator}concat_${System.currentTimeMillis()}.mp4"
                            val concatHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                videoInfo!!,
                                output
                            ).executeBuildArgs(concatHelper)
                            val command = concatHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    VideoType.VIDEO_SAMPLE -> {
                        videoInfo?.run {
                            // VIDEO_SAMPLE makes the same input check, and its output also uses
                            // the concat_ prefix with an .mp4 extension, so a name alone does not
                            // reveal which job produced a file.
                            if (TextUtils.isEmpty(videoInfo!!.getString("input"))) {
                                throw FFMpegException(405, "mp4_path is null or empty!")
                            }
                            val output = "${parentFile.absolutePath}${File.separator}concat_${System.currentTimeMillis()}.mp4"
                            val concatHelper = CommandHelper()
                            AbstractVideoFFMPEGCommandBuilder.getBuilder(
                                type,
                                videoInfo!!,
                                output
                            ).executeBuildArgs(concatHelper)
                            val command = concatHelper.build()
                            logger.info("FFmpeg command : {}", command)
                            val result = FFmpegExecuteUtil.execute(command)
                            if (0 == result) {
                                return output
                            } else {
                                throw FFMpegException(203, "FFMpeg excute fail!")
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Reached only for a VideoType that has no branch above. In that case nothing is run
            // and the caller gets null.
            return null
        } else {
            // Error 403 is raised only when parentFile already exists as a regular file.
            throw FFMpegException(403, "ParentFile is null, or ParentFile is not a directory!")
        }
    }

    /**
     * Replaces only the output directory; the stored info and type are kept for the next finish.
     */
    override fun setParentFile(parentFile: File) {
        this.parentFile = parentFile
    }

    /**
     * Overwrites any earlier info and type. finish never clears them, so calling finish again
     * reruns the same job into a new timestamped file.
     */
    override fun addVideoHandleInfo(videoInfo: JSONObject, type: VideoType) {
        this.videoInfo = videoInfo
        this.type = type
    }
}

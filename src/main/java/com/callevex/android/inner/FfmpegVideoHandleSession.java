package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.mpl.core.bean.VideoHandleSession;
import com.alnedex.android.mpl.core.bean.VideoType;
import com.alnedex.android.mpl.ffmpeg.command.AbstractVideoFFMPEGCommandBuilder;
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper;
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds one FFmpeg command per finish() call from videoInfo and type, runs it through the native
 * executor and returns the output path under parentDir. The fields are public and unsynchronized,
 * so one session should not be finished while another thread changes them.
 */
public final class FfmpegVideoHandleSession implements VideoHandleSession {
    public static final Logger logger = LoggerFactory.getLogger(FfmpegVideoHandleSession.class);
    public JSONObject videoInfo;
    public File parentDir;
    public VideoType type;
    public static final FfmpegVideoHandleCompanion Companion = new FfmpegVideoHandleCompanion();


    /**
     * The context is ignored. This does exactly what setParentFile does.
     */
    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void init(Context context, File parentFile) {
        this.parentDir = parentFile;
    }

    /**
     * videoInfo is kept by reference, not copied. Case 3 of finish() may write a new input_path
     * into it.
     */
    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void addVideoHandleInfo(JSONObject videoInfo, VideoType type) {
        this.videoInfo = videoInfo;
        this.type = type;
    }

    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void setParentFile(File parentFile) {
        this.parentDir = parentFile;
    }

    /**
     * Validates videoInfo for the current type, runs one native command (two for case 4) and
     * returns the output path. A nonzero native result throws FfmpegException.
     */
    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public String finish() {
        try {
            File file = this.parentDir;
            // An existing regular file is rejected. A path that does not exist yet passes and is
            // created below.
            if (file == null || file.isFile()) {
                throw new com.alnedex.android.mpl.core.FFMpegException(0, "ParentFile is null, or ParentFile is not a directory!");
            }
            if (!this.parentDir.exists()) {
                this.parentDir.mkdirs();
            }
            // This runs after the directory step, so a null videoInfo still leaves the directory
            // created.
            if (this.videoInfo == null) {
                throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle VideoInfo is null");
            }
            // Maps the VideoType constant to the case number used below
            switch (VideoTypeMapping2.$SwitchMap$com$alnedex$android$mpl$core$bean$VideoType[this.type.ordinal()]) {
                // Both video paths must name existing files. fg_rect and fg_size are forwarded as
                // given, even when they are null.
                case 1:
                    JSONObject jSONObject = this.videoInfo;
                    if (jSONObject != null) {
                        if (TextUtils.isEmpty(jSONObject.getString("bg_video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP BgVideoPath null!");
                        }
                        if (!new File(jSONObject.getString("bg_video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP BgVideoFile " + jSONObject.getString("bg_video_path") + " does not exist!");
                        }
                        if (TextUtils.isEmpty(jSONObject.getString("fg_video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP FgVideoPath null!");
                        }
                        if (!new File(jSONObject.getString("fg_video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP FgVideoFile " + jSONObject.getString("fg_video_path") + " does not exist!");
                        }
                        // Output is parentDir/pip_<current ms>.mp4. Two sessions of the same type
                        // finishing in the same millisecond get the same name.
                        String str = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("pip_").append(System.currentTimeMillis()).append(".mp4").toString();
                        // Only these four keys are passed on, and the video path keys are renamed
                        // to fg_path and bg_path.
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("fg_path", jSONObject.getString("fg_video_path"));
                        jSONObject2.put("bg_path", jSONObject.getString("bg_video_path"));
                        jSONObject2.put("fg_rect", jSONObject.getString("fg_rect"));
                        jSONObject2.put("fg_size", jSONObject.getString("fg_size"));
                        CommandHelper codeCountdownHelper = new CommandHelper();
                        commandBuilder(this.type, jSONObject2, str).executeBuildArgs(codeCountdownHelper);
                        String strV = codeCountdownHelper.build();
                        logger.info("FFmpeg command : {}", strV);
                        // Only this case is timed. The duration is logged even when the command
                        // fails.
                        long jCurrentTimeMillis = System.currentTimeMillis();
                        int result = FFmpegExecuteUtil.Companion.execute(strV);
                        logger.info("FFMpeg complete duration {}", Long.valueOf(System.currentTimeMillis() - jCurrentTimeMillis));
                        if (result != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str;
                    }
                    return null;
                // Only input_path is passed on. Output is vn_<ms>.mp4.
                case 2:
                    JSONObject jSONObject3 = this.videoInfo;
                    if (jSONObject3 != null) {
                        if (TextUtils.isEmpty(jSONObject3.getString("input_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path is null or empty!");
                        }
                        if (!new File(jSONObject3.getString("input_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path " + jSONObject3.getString("input_path") + " file does not exist!");
                        }
                        String str2 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("vn_").append(System.currentTimeMillis()).append(".mp4").toString();
                        JSONObject jSONObject4 = new JSONObject();
                        jSONObject4.put("input_path", jSONObject3.getString("input_path"));
                        CommandHelper codeCountdownHelper2 = new CommandHelper();
                        commandBuilder(this.type, jSONObject4, str2).executeBuildArgs(codeCountdownHelper2);
                        String strV2 = codeCountdownHelper2.build();
                        logger.info("FFmpeg command : {}", strV2);
                        if (FFmpegExecuteUtil.Companion.execute(strV2) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str2;
                    }
                    return null;
                // Output is an_<ms>.mp3. The input is copied first when its path contains a space.
                case 3:
                    JSONObject jSONObject5 = this.videoInfo;
                    if (jSONObject5 != null) {
                        if (TextUtils.isEmpty(jSONObject5.getString("input_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path is null or empty!");
                        }
                        if (!new File(jSONObject5.getString("input_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path " + jSONObject5.getString("input_path") + " file does not exist!");
                        }
                        // A path with spaces is copied to a file named after the MD5 of that path
                        if (StringsKt.contains(jSONObject5.getString("input_path"), " ", false)) {
                            String extension = (String) CollectionsKt.last(StringsKt.split(jSONObject5.getString("input_path"), new String[]{"."}, false, 0));
                            // The uppercase hex of the 16-byte MD5 is 32 characters. The same
                            // source path always maps to the same copy name, so a repeat run
                            // overwrites the earlier copy.
                            MessageDigest md5 = MessageDigest.getInstance("MD5");
                            byte[] digest = md5.digest(jSONObject5.getString("input_path").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                            StringBuilder hex = new StringBuilder();
                            for (byte value : digest) {
                                hex.append(String.format("%02X", value));
                            }
                            String str3 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append(hex.toString()).append('.').append(extension).toString();
                            String oldPath = jSONObject5.getString("input_path");
                            // If a check or the copy fails, the error is only logged and the
                            // original path, spaces included, is used below.
                            boolean copied = false;
                            try {
                                File oldFile = new File(oldPath);
                                if (!oldFile.exists()) {
                                    logger.error("--Method-- copyFile:  oldFile not exist.");
                                } else if (!oldFile.isFile()) {
                                    logger.error("--Method-- copyFile:  oldFile not file.");
                                } else if (!oldFile.canRead()) {
                                    logger.error("--Method-- copyFile:  oldFile cannot read.");
                                } else {
                                    try (FileInputStream inputStream = new FileInputStream(oldPath);
                                         FileOutputStream outputStream = new FileOutputStream(str3)) {
                                        kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                        outputStream.flush();
                                    }
                                    copied = true;
                                }
                            } catch (Exception e) {
                                logger.error("--Method-- copyFile:  copyFile.", e);
                            }
                            if (copied) {
                                // This writes into the caller's videoInfo object, so after this
                                // call it points at the copy.
                                jSONObject5.put("input_path", str3);
                            }
                        }
                        String str4 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("an_").append(System.currentTimeMillis()).append(".mp3").toString();
                        JSONObject jSONObject6 = new JSONObject();
                        jSONObject6.put("input_path", jSONObject5.getString("input_path"));
                        CommandHelper codeCountdownHelper3 = new CommandHelper();
                        commandBuilder(this.type, jSONObject6, str4).executeBuildArgs(codeCountdownHelper3);
                        String strV3 = codeCountdownHelper3.build();
                        logger.info("FFmpeg command : {}", strV3);
                        if (FFmpegExecuteUtil.Companion.execute(strV3) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str4;
                    }
                    return null;
                // This case runs two passes. The command for this type writes concat_<ms>.mts,
                // then MTS_TO_MP4 turns that file into concat_<ms>.mp4. The whole videoInfo is
                // forwarded, and the .mts is not deleted.
                case 4:
                    JSONObject jSONObject7 = this.videoInfo;
                    if (jSONObject7 != null) {
                        if (jSONObject7.getJSONArray("inputs") == null || jSONObject7.getJSONArray("inputs").isEmpty()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Input paths is null or empty!");
                        }
                        // concat must name an existing file. inputs is only checked for being
                        // non-empty, not for its paths existing.
                        if (TextUtils.isEmpty(jSONObject7.getString("concat")) || !new File(jSONObject7.getString("concat")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Concat file does not exists!");
                        }
                        String str5 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mts").toString();
                        CommandHelper codeCountdownHelper4 = new CommandHelper();
                        commandBuilder(this.type, jSONObject7, str5).executeBuildArgs(codeCountdownHelper4);
                        String strV4 = codeCountdownHelper4.build();
                        logger.info("FFmpeg command : {}", strV4);
                        if (FFmpegExecuteUtil.Companion.execute(strV4) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        JSONObject jSONObject8 = new JSONObject();
                        jSONObject8.put("input", str5);
                        // The time is read again here, so the .mp4 name may carry a later ms value
                        // than the .mts name.
                        String str6 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper codeCountdownHelper5 = new CommandHelper();
                        commandBuilder(VideoType.MTS_TO_MP4, jSONObject8, str6).executeBuildArgs(codeCountdownHelper5);
                        String strV5 = codeCountdownHelper5.build();
                        logger.info("FFmpeg command : {}", strV5);
                        if (FFmpegExecuteUtil.Companion.execute(strV5) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str6;
                    }
                    return null;
                // input is only checked for being non-empty, not for existing. The whole videoInfo
                // is forwarded, and output is concat_<ms>.mts.
                case 5:
                    JSONObject jSONObject9 = this.videoInfo;
                    if (jSONObject9 != null) {
                        if (TextUtils.isEmpty(jSONObject9.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String str7 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mts").toString();
                        CommandHelper codeCountdownHelper6 = new CommandHelper();
                        commandBuilder(this.type, jSONObject9, str7).executeBuildArgs(codeCountdownHelper6);
                        String strV6 = codeCountdownHelper6.build();
                        logger.info("FFmpeg command : {}", strV6);
                        if (FFmpegExecuteUtil.Companion.execute(strV6) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str7;
                    }
                    return null;
                // This has the same checks as case 5, but the output is concat_<ms>.mp4.
                case 6:
                    JSONObject jSONObject10 = this.videoInfo;
                    if (jSONObject10 != null) {
                        if (TextUtils.isEmpty(jSONObject10.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String str8 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper codeCountdownHelper7 = new CommandHelper();
                        commandBuilder(this.type, jSONObject10, str8).executeBuildArgs(codeCountdownHelper7);
                        String strV7 = codeCountdownHelper7.build();
                        logger.info("FFmpeg command : {}", strV7);
                        if (FFmpegExecuteUtil.Companion.execute(strV7) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str8;
                    }
                    return null;
                // This matches case 6: non-empty input, whole videoInfo forwarded, output
                // concat_<ms>.mp4.
                case 7:
                    JSONObject jSONObject11 = this.videoInfo;
                    if (jSONObject11 != null) {
                        if (TextUtils.isEmpty(jSONObject11.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String str9 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper codeCountdownHelper8 = new CommandHelper();
                        commandBuilder(this.type, jSONObject11, str9).executeBuildArgs(codeCountdownHelper8);
                        String strV8 = codeCountdownHelper8.build();
                        logger.info("FFmpeg command : {}", strV8);
                        if (FFmpegExecuteUtil.Companion.execute(strV8) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str9;
                    }
                    return null;
                // Both video_path and audio_path must name existing files. Output is
                // merge_<ms>.mp4.
                case 8:
                    JSONObject jSONObject12 = this.videoInfo;
                    if (jSONObject12 != null) {
                        if (TextUtils.isEmpty(jSONObject12.getString("video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        if (!new File(jSONObject12.getString("video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4 file does not exist!");
                        }
                        if (TextUtils.isEmpty(jSONObject12.getString("audio_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "audio_path is null or empty!");
                        }
                        if (!new File(jSONObject12.getString("audio_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "audio file does not exist!");
                        }
                        String str10 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("merge_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper codeCountdownHelper9 = new CommandHelper();
                        commandBuilder(this.type, jSONObject12, str10).executeBuildArgs(codeCountdownHelper9);
                        String strV9 = codeCountdownHelper9.build();
                        int i = FFmpegExecuteUtil.Companion.execute(strV9);
                        // Logged after execute so the result code appears next to the command.
                        logger.info("FFmpeg command : {} result {} ", strV9, Integer.valueOf(i));
                        if (i != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str10;
                    }
                    return null;
                case 9:
                    JSONObject jSONObject13 = this.videoInfo;
                    if (jSONObject13 != null) {
                        if (TextUtils.isEmpty(jSONObject13.getString("video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        if (!new File(jSONObject13.getString("video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4 file does not exist!");
                        }
                        // The returned value is a directory path ending in a separator,
                        // parentDir/video_images/<ms>/, not a file. It is not created here.
                        String str11 = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("video_images").append(File.separator).append(System.currentTimeMillis()).append(File.separator).toString();
                        CommandHelper codeCountdownHelper10 = new CommandHelper();
                        commandBuilder(this.type, jSONObject13, str11).executeBuildArgs(codeCountdownHelper10);
                        String strV10 = codeCountdownHelper10.build();
                        int i2 = FFmpegExecuteUtil.Companion.execute(strV10);
                        logger.info("FFmpeg command : {} result {} ", strV10, Integer.valueOf(i2));
                        if (i2 != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return str11;
                    }
                    return null;
                default:
                    // Reached when the switch map yields a case number with no branch above.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } catch (Throwable thrown) {
            // Everything, including FfmpegException and checked ones such as IOException or
            // NoSuchAlgorithmException, reaches the caller unwrapped and with its own type.
            throw sneakyThrow(thrown);
        }
    }

    /** The command of a video action: the mpl builders, plus adding an audio track (VIDEO_ADD_AUDIO). */
    private static AbstractVideoFFMPEGCommandBuilder commandBuilder(VideoType type, JSONObject info, String outPath) {
        if (type == VideoType.VIDEO_ADD_AUDIO) {
            return new AudioVideoMergeCommand(info, outPath);
        }
        return AbstractVideoFFMPEGCommandBuilder.Companion.getBuilder(type, info, outPath);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(x), so the
        // compiler treats the branch as ended. This method never returns normally.
        throw (T) thrown;
    }
}

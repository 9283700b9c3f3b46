/*
 * Runs one FFmpeg job per session and returns the path of the file or directory that job writes. A
 * caller sets the output directory through init or setParentFile, and sets the job through
 * addVideoHandleInfo, which stores a JSON request and a VideoType; finish then reads both. In
 * finish the type picks a branch. That branch checks the request's required keys and input files,
 * builds an output name from a prefix and the current millisecond time, lets commandBuilder fill a
 * CommandHelper, and runs the resulting command string with FFmpegExecuteUtil. A nonzero exit code
 * or any failed check raises FFMpegException, and every throwable leaves finish unchanged through
 * sneakyThrow.
 */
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

public final class FfmpegVideoHandleSession implements VideoHandleSession {
    /**
     * Shared by all sessions; logs each built command and, in some branches, the elapsed time or
     * the exit code.
     */
    public static final Logger logger = LoggerFactory.getLogger(FfmpegVideoHandleSession.class);
    /**
     * Request set by addVideoHandleInfo; the keys finish reads depend on the branch, and the
     * space-copy branch writes a new input_path back into this same object.
     */
    public JSONObject videoInfo;
    /**
     * Output directory, set by init or setParentFile and used as the prefix of every output path.
     */
    public File parentDir;
    /**
     * Chooses the finish branch through its ordinal, so finish throws NullPointerException if this
     * is still null.
     */
    public VideoType type;
    public static final FfmpegVideoHandleCompanion Companion = new FfmpegVideoHandleCompanion();


    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void init(Context context, File parentFile) {
        // The Context is not kept; only the directory is stored, just as setParentFile does, so
        // either call can set or replace it before finish.
        this.parentDir = parentFile;
    }

    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void addVideoHandleInfo(JSONObject videoInfo, VideoType type) {
        // Both values are replaced together, so a later call fully redefines the next job; the
        // JSON object is kept by reference, not copied.
        this.videoInfo = videoInfo;
        this.type = type;
    }

    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public void setParentFile(File parentFile) {
        this.parentDir = parentFile;
    }

    @Override // com.alnedex.android.mpl.core.bean.VideoHandleSession
    public String finish() {
        // Everything runs inside one try so that checked exceptions from MessageDigest and the
        // file streams can escape through sneakyThrow.
        try {
            File file = this.parentDir;
            // An existing regular file is rejected, but a path that does not exist yet passes here
            // and is created with its parents on the next step.
            if (file == null || file.isFile()) {
                throw new com.alnedex.android.mpl.core.FFMpegException(0, "ParentFile is null, or ParentFile is not a directory!");
            }
            // Creating the directory before any branch runs lets every branch write straight into
            // it.
            if (!this.parentDir.exists()) {
                this.parentDir.mkdirs();
            }
            // Checked once here, so every branch below starts with a non-null request.
            if (this.videoInfo == null) {
                throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle VideoInfo is null");
            }
            // Maps the VideoType constant to the case number used below
            switch (VideoTypeMapping2.$SwitchMap$com$alnedex$android$mpl$core$bean$VideoType[this.type.ordinal()]) {
                // Two-input branch: bg_video_path and fg_video_path must both be non-empty and
                // exist on disk, while fg_rect and fg_size are passed on without checks.
                case 1:
                    JSONObject pipInfo = this.videoInfo;
                    if (pipInfo != null) {
                        if (TextUtils.isEmpty(pipInfo.getString("bg_video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP BgVideoPath null!");
                        }
                        if (!new File(pipInfo.getString("bg_video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP BgVideoFile " + pipInfo.getString("bg_video_path") + " does not exist!");
                        }
                        if (TextUtils.isEmpty(pipInfo.getString("fg_video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP FgVideoPath null!");
                        }
                        if (!new File(pipInfo.getString("fg_video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Handle PIP FgVideoFile " + pipInfo.getString("fg_video_path") + " does not exist!");
                        }
                        // With parentDir /out and a clock of 123 ms this gives /out/pip_123.mp4;
                        // every branch names its output the same way, with its own prefix and
                        // extension.
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("pip_").append(System.currentTimeMillis()).append(".mp4").toString();
                        // Keys are renamed for the builder: fg_video_path becomes fg_path and
                        // bg_video_path becomes bg_path.
                        JSONObject params = new JSONObject();
                        params.put("fg_path", pipInfo.getString("fg_video_path"));
                        params.put("bg_path", pipInfo.getString("bg_video_path"));
                        params.put("fg_rect", pipInfo.getString("fg_rect"));
                        params.put("fg_size", pipInfo.getString("fg_size"));
                        CommandHelper commandHelper = new CommandHelper();
                        // The builder appends its arguments to commandHelper, and build then joins
                        // them into the single command string that execute takes.
                        commandBuilder(this.type, params, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        long startTime = System.currentTimeMillis();
                        // Zero means success; any other return value becomes an FFMpegException
                        // below, and no output path is returned.
                        int result = FFmpegExecuteUtil.Companion.execute(command);
                        // Only this branch logs the elapsed time, in milliseconds measured around
                        // execute.
                        logger.info("FFMpeg complete duration {}", Long.valueOf(System.currentTimeMillis() - startTime));
                        if (result != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Single-input branch: input_path must be non-empty and must exist; only that key
                // is passed on, and the result is vn_<millis>.mp4.
                case 2:
                    JSONObject voiceRemoveInfo = this.videoInfo;
                    if (voiceRemoveInfo != null) {
                        if (TextUtils.isEmpty(voiceRemoveInfo.getString("input_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path is null or empty!");
                        }
                        if (!new File(voiceRemoveInfo.getString("input_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path " + voiceRemoveInfo.getString("input_path") + " file does not exist!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("vn_").append(System.currentTimeMillis()).append(".mp4").toString();
                        JSONObject params = new JSONObject();
                        params.put("input_path", voiceRemoveInfo.getString("input_path"));
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, params, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Same input rules as the previous branch, but a path containing a space is first
                // copied to a name without spaces, and the result is an_<millis>.mp3.
                case 3:
                    JSONObject voiceExtractInfo = this.videoInfo;
                    if (voiceExtractInfo != null) {
                        if (TextUtils.isEmpty(voiceExtractInfo.getString("input_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path is null or empty!");
                        }
                        if (!new File(voiceExtractInfo.getString("input_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "input path " + voiceExtractInfo.getString("input_path") + " file does not exist!");
                        }
                        // A path with spaces is copied to a file named after the MD5 of that path
                        if (StringsKt.contains(voiceExtractInfo.getString("input_path"), " ", false)) {
                            // The extension is the text after the last dot; for /sd/my clip.mp4
                            // the split gives /sd/my clip and mp4, so mp4 is kept.
                            String extension = CollectionsKt.last(StringsKt.split(voiceExtractInfo.getString("input_path"), new String[]{"."}, false, 0));
                            MessageDigest md5 = MessageDigest.getInstance("MD5");
                            // The MD5 of the full path's UTF-8 bytes is 16 bytes long, so the copy
                            // name is 32 uppercase hex digits, and the same source path always
                            // maps to the same copy name.
                            byte[] digest = md5.digest(voiceExtractInfo.getString("input_path").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                            StringBuilder hex = new StringBuilder();
                            for (byte value : digest) {
                                // %02X pads each byte to two digits, so a byte of 10 becomes 0A; a
                                // negative byte such as -1 prints as its low 8 bits, FF.
                                hex.append(String.format("%02X", value));
                            }
                            String copyPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append(hex.toString()).append('.').append(extension).toString();
                            String oldPath = voiceExtractInfo.getString("input_path");
                            boolean copied = false;
                            // Copy failures never stop the job: each failed check or exception
                            // only logs, copied stays false, and input_path keeps the original
                            // path with spaces.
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
                                         FileOutputStream outputStream = new FileOutputStream(copyPath)) {
                                        // Copies in 8192-byte chunks until the input ends.
                                        kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                        outputStream.flush();
                                    }
                                    copied = true;
                                }
                            } catch (Exception e) {
                                logger.error("--Method-- copyFile:  copyFile.", e);
                            }
                            if (copied) {
                                // Overwrites the key in the caller's request, so the command below
                                // and any later finish on this session use the copy.
                                voiceExtractInfo.put("input_path", copyPath);
                            }
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("an_").append(System.currentTimeMillis()).append(".mp3").toString();
                        JSONObject params = new JSONObject();
                        params.put("input_path", voiceExtractInfo.getString("input_path"));
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, params, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Two-step branch: it needs at least one entry under inputs and an existing concat
                // file, and the whole request, not a re-keyed copy, goes to the first builder.
                case 4:
                    JSONObject concatInfo = this.videoInfo;
                    if (concatInfo != null) {
                        if (concatInfo.getJSONArray("inputs") == null || concatInfo.getJSONArray("inputs").isEmpty()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Input paths is null or empty!");
                        }
                        if (TextUtils.isEmpty(concatInfo.getString("concat")) || !new File(concatInfo.getString("concat")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "Concat file does not exists!");
                        }
                        // The first command writes an intermediate .mts file, and that path
                        // becomes the only input of the second command.
                        String mtsPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mts").toString();
                        CommandHelper mtsCommandHelper = new CommandHelper();
                        commandBuilder(this.type, concatInfo, mtsPath).executeBuildArgs(mtsCommandHelper);
                        String mtsCommand = mtsCommandHelper.build();
                        logger.info("FFmpeg command : {}", mtsCommand);
                        if (FFmpegExecuteUtil.Companion.execute(mtsCommand) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        JSONObject params = new JSONObject();
                        params.put("input", mtsPath);
                        // A fresh millisecond time is read, so the .mp4 name can differ from the
                        // .mts name; with 123 then 130 ms the files are concat_123.mts and
                        // concat_130.mp4.
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper commandHelper = new CommandHelper();
                        // The second step ignores this.type and always uses the MTS_TO_MP4 builder
                        // with only the input key.
                        commandBuilder(VideoType.MTS_TO_MP4, params, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Only checks that input is non-empty, not that the file exists, and passes the
                // whole request to the builder; the output is concat_<millis>.mts.
                case 5:
                    JSONObject mp4ToMtsInfo = this.videoInfo;
                    if (mp4ToMtsInfo != null) {
                        if (TextUtils.isEmpty(mp4ToMtsInfo.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mts").toString();
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, mp4ToMtsInfo, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Same checks as the previous branch with a concat_<millis>.mp4 output; the next
                // branch differs only in which builder this.type selects.
                case 6:
                    JSONObject mtsToMp4Info = this.videoInfo;
                    if (mtsToMp4Info != null) {
                        if (TextUtils.isEmpty(mtsToMp4Info.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, mtsToMp4Info, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                case 7:
                    JSONObject sampleInfo = this.videoInfo;
                    if (sampleInfo != null) {
                        if (TextUtils.isEmpty(sampleInfo.getString("input"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("concat_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, sampleInfo, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        logger.info("FFmpeg command : {}", command);
                        if (FFmpegExecuteUtil.Companion.execute(command) != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Both video_path and audio_path must be non-empty and exist, and the whole
                // request goes to commandBuilder, which switches to AudioVideoMergeCommand only
                // when this.type is VIDEO_ADD_AUDIO.
                case 8:
                    JSONObject addAudioInfo = this.videoInfo;
                    if (addAudioInfo != null) {
                        if (TextUtils.isEmpty(addAudioInfo.getString("video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        if (!new File(addAudioInfo.getString("video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4 file does not exist!");
                        }
                        if (TextUtils.isEmpty(addAudioInfo.getString("audio_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "audio_path is null or empty!");
                        }
                        if (!new File(addAudioInfo.getString("audio_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "audio file does not exist!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("merge_").append(System.currentTimeMillis()).append(".mp4").toString();
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, addAudioInfo, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        int result = FFmpegExecuteUtil.Companion.execute(command);
                        // Here the command is logged after it runs, together with its exit code.
                        logger.info("FFmpeg command : {} result {} ", command, Integer.valueOf(result));
                        if (result != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Needs an existing video_path; the returned path is a directory,
                // parentDir/video_images/<millis>/ with a trailing separator, rather than a single
                // file.
                case 9:
                    JSONObject toImagesInfo = this.videoInfo;
                    if (toImagesInfo != null) {
                        if (TextUtils.isEmpty(toImagesInfo.getString("video_path"))) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4_path is null or empty!");
                        }
                        if (!new File(toImagesInfo.getString("video_path")).exists()) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "mp4 file does not exist!");
                        }
                        String outputPath = new StringBuilder().append(this.parentDir.getAbsolutePath()).append(File.separator).append("video_images").append(File.separator).append(System.currentTimeMillis()).append(File.separator).toString();
                        CommandHelper commandHelper = new CommandHelper();
                        commandBuilder(this.type, toImagesInfo, outputPath).executeBuildArgs(commandHelper);
                        String command = commandHelper.build();
                        int result = FFmpegExecuteUtil.Companion.execute(command);
                        logger.info("FFmpeg command : {} result {} ", command, Integer.valueOf(result));
                        if (result != 0) {
                            throw new com.alnedex.android.mpl.core.FFMpegException(0, "FFMpeg excute fail!");
                        }
                        return outputPath;
                    }
                    return null;
                // Any case number without a branch above ends in NoWhenBranchMatchedException,
                // which also passes through the catch below.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // caught throwable reaches the caller with its original type.
            throw sneakyThrow(thrown);
        }
    }

    /** The command of a video action: the mpl builders, plus adding an audio track (VIDEO_ADD_AUDIO). */
    private static AbstractVideoFFMPEGCommandBuilder commandBuilder(VideoType type, JSONObject info, String outPath) {
        // Only this type is built locally; every other type, including the MTS_TO_MP4 used by the
        // two-step branch, goes to the library's getBuilder with the same info and output path.
        if (type == VideoType.VIDEO_ADD_AUDIO) {
            return new AudioVideoMergeCommand(info, outPath);
        }
        return AbstractVideoFFMPEGCommandBuilder.Companion.getBuilder(type, info, outPath);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so no ClassCastException occurs and the original throwable
        // is thrown unchanged, whether checked or not.
        throw (T) thrown;
    }
}

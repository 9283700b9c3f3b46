/*
 * This class carries out one FFmpeg audio operation per session. init stores a working file and
 * addAudioHandleInfo stores a JSON parameter object and an operation type. finish then turns both
 * into a command through AbstractAudioFFMPEGCommandBuilder, runs it with FFmpegExecuteUtil and
 * checks the output file. Both setters must run before finish, because finish returns null while
 * either stored value is null. A cut writes into the working file itself. Every other operation
 * writes a new timestamped file in the working file's parent directory, and a successful compress
 * makes that new file the working file.
 */
package com.callevex.android.inner;

import com.alnedex.android.mpl.ffmpeg.command.AbstractAudioFFMPEGCommandBuilder;
import com.alnedex.android.mpl.ffmpeg.command.CommandHelper;
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.mpl.core.bean.ActionType;
import com.alnedex.android.mpl.core.bean.AudioHandleSession;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FfmpegAudioHandler implements AudioHandleSession {
    public static final FfmpegAudioHandlerCompanion Companion = new FfmpegAudioHandlerCompanion();
    /**
     * Shared by every instance for command, source-path and output-check messages.
     */
    public static final Logger logger = LoggerFactory.getLogger(FfmpegAudioHandler.class);
    /**
     * Parameters for the next finish call; null until addAudioHandleInfo runs, and finish returns
     * null while it stays null.
     */
    public JSONObject audioInfo;
    /**
     * Compared with the ActionType values in finish; a value matching none of the five operations
     * only logs and yields null.
     */
    public int handleType;
    /**
     * Working file set by init: a cut overwrites it, the other operations write beside it in its
     * parent directory, and a successful compress replaces it with the new MP3.
     */
    public File audioFile;

    /**
     * A run counts as successful only when result is 0 and the file exists with at least one byte;
     * result 0 with an empty file gives false, and so does result 1 with a full file. On failure
     * it logs path, result, existence and length, with -1 as the length of a missing file.
     */
    public static boolean isValidOutput(int result, final String path) {
        boolean exists;
        final File file = new File(path);
        if (result == 0 && file.exists() && file.length() > 0L) {
            exists = true;
        } else {
            exists = false;
        }
        if (!exists) {
            FfmpegAudioHandler.logger.error("FFmpeg output invalid path:{} result:{} exists:{} length:{}", new Object[]{path, result, file.exists(), file.exists() ? Long.valueOf(file.length()) : -1L});
        }
        return exists;
    }

    @Override
    public final void addAudioHandleInfo(final JSONObject audioInfo, final int handleType) {
        Intrinsics.checkNotNullParameter(audioInfo, "audioInfo");
        this.audioInfo = audioInfo;
        this.handleType = handleType;
    }

    @Override
    public final String finish() {
        if (this.audioInfo != null) {
            final int handleType = this.handleType;
            final ActionType instance = ActionType.INSTANCE;
            // For a cut, the output path given to the builder is the working file itself, so
            // success overwrites it and returns its own path.
            if (handleType == instance.getWAV_CUT()) {
                final File audioFile = this.audioFile;
                if (audioFile != null) {
                    final JSONObject audioInfo = this.audioInfo;
                    // An empty or missing short_wav_path logs and returns null before any command
                    // is built.
                    if (audioInfo != null && TextUtils.isEmpty(audioInfo.getString("short_wav_path"))) {
                        FfmpegAudioHandler.logger.info("AudioInfo cut src path is empty!");
                        return null;
                    }
                    final JSONObject additionalParams = new JSONObject();
                    final JSONObject audioInfo2 = this.audioInfo;
                    // fastjson's getIntValue gives 0 for a missing key, so absent cut times reach
                    // the builder as 0.
                    additionalParams.put("cut_start_time", (audioInfo2 != null) ? Integer.valueOf(audioInfo2.getIntValue("cut_start_time")) : null);
                    final JSONObject audioInfo3 = this.audioInfo;
                    additionalParams.put("cut_end_time", (audioInfo3 != null) ? Integer.valueOf(audioInfo3.getIntValue("cut_end_time")) : null);
                    final JSONObject audioInfo4 = this.audioInfo;
                    additionalParams.put("short_wav_path", (audioInfo4 != null) ? audioInfo4.getString("short_wav_path") : null);
                    final CommandHelper commandHelper = new CommandHelper();
                    final String absolutePath = audioFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    // The builder is chosen by operation type, receives the parameters and the
                    // output path, and writes its arguments into commandHelper; build then yields
                    // the command string.
                    AbstractAudioFFMPEGCommandBuilder.Companion.getBuilder(instance.getWAV_CUT(), additionalParams, absolutePath).executeBuildArgs(commandHelper);
                    final String command = commandHelper.build();
                    final int result = FFmpegExecuteUtil.Companion.execute(command);
                    FfmpegAudioHandler.logger.info("FFmpeg command : {} result {} ", command, result);
                    final String absolutePath2 = audioFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                    // When the output is missing or empty, the failure has already been logged by
                    // isValidOutput and finish falls through to return null.
                    if (isValidOutput(result, absolutePath2)) {
                        return audioFile.getAbsolutePath();
                    }
                }
            }
            else if (handleType == instance.getWAV_COMPRESS()) {
                final File audioFile = this.audioFile;
                if (audioFile != null) {
                    final JSONObject audioInfo = this.audioInfo;
                    // Compress requires input_path in the JSON; the working file is used only to
                    // find the output directory, not as input.
                    if (audioInfo != null && TextUtils.isEmpty(audioInfo.getString("input_path"))) {
                        FfmpegAudioHandler.logger.info("AudioInfo compress src path is empty!");
                        return null;
                    }
                    final JSONObject additionalParams = new JSONObject();
                    final JSONObject audioInfo6 = this.audioInfo;
                    additionalParams.put("input_path", (audioInfo6 != null) ? audioInfo6.getString("input_path") : null);
                    final CommandHelper commandHelper = new CommandHelper();
                    // The working file must have a parent directory; with a clock reading of 123
                    // the output is <parent>/compress_123.mp3.
                    final String compressPath = audioFile.getParentFile().getAbsolutePath() + File.separator + "compress_" + System.currentTimeMillis() + ".mp3";
                    AbstractAudioFFMPEGCommandBuilder.Companion.getBuilder(instance.getWAV_COMPRESS(), additionalParams, compressPath).executeBuildArgs(commandHelper);
                    final String command = commandHelper.build();
                    FfmpegAudioHandler.logger.info("FFmpeg command : {}", command);
                    final int result = FFmpegExecuteUtil.Companion.execute(command);
                    // On success the MP3 becomes the working file, so later operations write
                    // beside it and a later cut writes into the MP3.
                    if (isValidOutput(result, compressPath)) {
                        this.audioFile = new File(compressPath);
                    }
                    if (isValidOutput(result, compressPath)) {
                        return compressPath;
                    }
                }
            }
            else if (handleType == instance.getCREATE_SILENCE()) {
                final File audioFile = this.audioFile;
                if (audioFile != null) {
                    final JSONObject additionalParams = new JSONObject();
                    final JSONObject audioInfo = this.audioInfo;
                    // The silence length comes from the duration key and is passed as
                    // new_duration, which is 0 when the key is absent.
                    additionalParams.put("new_duration", (audioInfo != null) ? Integer.valueOf(audioInfo.getIntValue("duration")) : null);
                    final CommandHelper commandHelper = new CommandHelper();
                    // Output name is si_ followed by the current milliseconds and .wav, in the
                    // working file's directory.
                    final String silencePath = audioFile.getParentFile().getAbsolutePath() + File.separator + "si_" + System.currentTimeMillis() + ".wav";
                    AbstractAudioFFMPEGCommandBuilder.Companion.getBuilder(instance.getCREATE_SILENCE(), additionalParams, silencePath).executeBuildArgs(commandHelper);
                    final String command = commandHelper.build();
                    FfmpegAudioHandler.logger.info("FFmpeg command : {}", command);
                    final int result = FFmpegExecuteUtil.Companion.execute(command);
                    if (isValidOutput(result, silencePath)) {
                        return silencePath;
                    }
                }
            }
            else if (handleType == instance.getWAV_CONCAT()) {
                final File audioFile = this.audioFile;
                if (audioFile != null) {
                    final JSONObject audioInfo = this.audioInfo;
                    // Concat passes the whole audioInfo JSON to the builder unchanged, so its keys
                    // are whatever that builder reads.
                    if (audioInfo != null) {
                        final CommandHelper commandHelper = new CommandHelper();
                        // Output name is conect_ followed by the current milliseconds and .wav;
                        // two calls in the same millisecond get the same path.
                        final String concatPath = audioFile.getParentFile().getAbsolutePath() + File.separator + "conect_" + System.currentTimeMillis() + ".wav";
                        AbstractAudioFFMPEGCommandBuilder.Companion.getBuilder(instance.getWAV_CONCAT(), audioInfo, concatPath).executeBuildArgs(commandHelper);
                        final String command = commandHelper.build();
                        FfmpegAudioHandler.logger.info("FFmpeg command : {}", command);
                        final int result = FFmpegExecuteUtil.Companion.execute(command);
                        if (isValidOutput(result, concatPath)) {
                            return concatPath;
                        }
                    }
                }
            }
            else if (handleType == instance.getWAV_AMIX()) {
                final File audioFile = this.audioFile;
                if (audioFile != null) {
                    final JSONObject audioInfo = this.audioInfo;
                    // Like concat, amix hands the full JSON to its builder without picking keys.
                    if (audioInfo != null) {
                        final CommandHelper commandHelper = new CommandHelper();
                        final String amixPath = audioFile.getParentFile().getAbsolutePath() + File.separator + "amix_" + System.currentTimeMillis() + ".wav";
                        AbstractAudioFFMPEGCommandBuilder.Companion.getBuilder(instance.getWAV_AMIX(), audioInfo, amixPath).executeBuildArgs(commandHelper);
                        final String command = commandHelper.build();
                        FfmpegAudioHandler.logger.info("FFmpeg command : {}", command);
                        final int result = FFmpegExecuteUtil.Companion.execute(command);
                        if (isValidOutput(result, amixPath)) {
                            return amixPath;
                        }
                    }
                }
            }
            else {
                // Unsupported types produce only this log line, with no command run.
                FfmpegAudioHandler.logger.info("type does not support! Type {}", this.handleType);
            }
        }
        // Reached on every failure path as well as for an unknown type.
        return null;
    }

    @Override
    public final void init(final Context context, final File audioFile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(audioFile, "file");
        this.audioFile = audioFile;
    }
}

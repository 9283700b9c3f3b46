package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.brinotia.android.media.ffmpeg.jni.FFMpeg;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;

public final class FFmpegExecutor {

    /**
     * 如果不返回成功输出log，通过这个函数返回失败接口
     *
     * @param res       ffmpeg返回的结果
     * @param inputCmd  输入的cmd语句
     */
    public static void logErrorIfFailed(int res, String inputCmd) {
        if (res != 0) {
            String errorMsg = FfmpegNativeCompanion.nativeLog.getAndClearErrorLog();
            FailureReporterCompanion companion = FailureReporter.Companion;
            FFMpegException exception = new FFMpegException(
                    StringFormatUtils.appendAndBuild(TextBinder.buildString("cmd:", inputCmd, "\nresult:", res, "\nffmpeg_message:"), errorMsg, '\n'));
            companion.getClass();
            FailureReporter.instance.report(exception);
        }
    }

    public static int executeCommand(String cmd) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");

        ArrayList<String> args = new ArrayList<>();

        // 添加 ffmpeg 命令的基本部分
        args.add("ffmpeg");

        if (FfmpegNativeCompanion.debugEnabled) {
            args.add("-d");
        }

        // The command is split on single spaces, so no argument can contain a space. "-d" goes
        // right after "ffmpeg" only when debug is on.
        args.addAll(StringUtils2.split(cmd, new String[]{" "}, 6));
        String[] array = args.toArray(new String[0]);
        int res = runFFmpeg(array);
        logErrorIfFailed(res, cmd);
        return res;
    }

    /**
     * 真正执行ffmpeg命令的
     */
    public static int runFFmpeg(String[] cmd) {
        Logger logger = FfmpegNativeCompanion.logger;
        String argsText = Arrays.toString(cmd);
        logger.info("executeBrinoTiaFFmpeg ".concat(argsText));
        FFMpeg ffMpegInstance;
        // The library is loaded and the instance created at most once, under a lock on the
        // companion. execute itself runs outside that lock.
        synchronized (FFMpegHolder.Companion) {
            ffMpegInstance = FFMpegHolder.instance;
            if (ffMpegInstance == null) {
                System.loadLibrary("ffmpeg");
                ffMpegInstance = new FFMpeg();
                FFMpegHolder.instance = ffMpegInstance;
            }
        }
        return ffMpegInstance.execute(cmd);
    }

}

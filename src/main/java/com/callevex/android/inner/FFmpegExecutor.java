package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.mpl.ffmpeg.exception.PiecesFFmpegException;
import com.alnedex.android.mpl.ffmpeg.exception.PiecesFFmpegExceptionHandlerUtil;
import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil;
import com.alnedex.android.mpl.ffmpeg.func.PiecesFFmpegHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FFmpegExecutor {

    /**
     * 如果不返回成功输出log，通过这个函数返回失败接口
     *
     * @param res       ffmpeg返回的结果
     * @param inputCmd  输入的cmd语句
     */
    public static void logErrorIfFailed(int res, String inputCmd) {
        if (res != 0) {
            PiecesFFmpegExceptionHandlerUtil.Companion.onException(new PiecesFFmpegException("cmd:" + inputCmd + "\nresult:" + res + "\n"));
        }
    }

    public static int executeCommand(String cmd) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        // "ffmpeg" (+ "-d" when debugging) and the space-split command, reported when nonzero.
        return FFmpegExecuteUtil.Companion.execute(cmd);
    }

    /**
     * 真正执行ffmpeg命令的
     */
    public static int runFFmpeg(String... cmd) {
        LoggerFactory.getLogger(FFmpegExecutor.class).info("executeBrinoTiaFFmpeg ".concat(Arrays.toString(cmd)));
        // The library is loaded and the instance created once, by PiecesFFmpegHelper.
        return PiecesFFmpegHelper.Companion.initFor().execute(cmd);
    }

}

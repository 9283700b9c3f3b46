/*
 * Turns a sequence of bitmaps into a video or GIF by writing them as numbered JPEG frames to a
 * temp_img folder next to the output file and then running FFmpeg command lines. Call init first:
 * it stores sessionInfo, recreates the folder and has a factory chosen by action type write the
 * main command into commandBuilder. Then add frames with addBitmapFrame and optionally set an
 * audio file. finish runs the command, muxes audio for videos, and for GIFs first renders a
 * temporary video with a second builder.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import com.alnedex.android.mpl.core.bean.ActionType;
import com.alnedex.android.mpl.core.bean.AudioFileInfo;
import com.alnedex.android.mpl.core.bean.MPLSession;
import com.alnedex.android.mpl.core.bean.Rational;
import com.alnedex.android.mpl.core.bean.SessionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FfmpegSession implements MPLSession {
    public static final Logger logger = LoggerFactory.getLogger(FfmpegSession.class);
    public static final EmptyHolder43 Companion = new EmptyHolder43();
    public SessionInfo sessionInfo;
    /**
     * Filled by the action factory in init and read with buildCommand in finish.
     */
    public final CodeCountdownHelper commandBuilder = new CodeCountdownHelper(11);
    /**
     * Absolute paths of the frames written so far. Its size also names the next frame file.
     */
    public final ArrayList framePaths = new ArrayList();
    public File tempDir = new File("");
    public AudioFileInfo audioFileInfo;

    @Override // com.alnedex.android.mpl.core.bean.MPLSession
    public final void init(SessionInfo sessionInfo) {
        Intrinsics.checkNotNullParameter(sessionInfo, "info");
        this.sessionInfo = sessionInfo;
        // The folder is wiped if it exists, so frames from an earlier session do not stay mixed
        // in.
        File file = new File(sessionInfo.getOutFile().getParentFile(), "temp_img");
        this.tempDir = file;
        if (file.exists()) {
            FileDeleteUtil.deleteFile(this.tempDir);
        }
        this.tempDir.mkdirs();
        this.framePaths.clear();
        SessionActionFactories factories = SessionActionFactory.Companion;
        int actionType = sessionInfo.getActionType();
        factories.getClass();
        SessionActionFactories.create(actionType, sessionInfo, this.tempDir).doCommand(this.commandBuilder);
    }

    @Override 
    public final void init(SessionInfo sessionInfo, Size size) {
        Intrinsics.checkNotNullParameter(sessionInfo, "info");
        Intrinsics.checkNotNullParameter(size, "size");
        // The size argument is only null-checked. Setup is the same as the single-argument init.
        init(sessionInfo);
    }

    @Override // com.alnedex.android.mpl.core.bean.MPLSession
    public final void addBitmapFrame(Bitmap bitmap) {
        String fileName;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ArrayList arrayList = this.framePaths;
        int size = arrayList.size();
        try {
            // The name is the current count padded to five digits: the first frame is 00000.jpg
            // and the twelfth is 00011.jpg. A failed write adds no path, so the next frame reuses
            // that number.
            fileName = String.format("%05d", Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1)).concat(".jpg");
            File file = new File(this.tempDir, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            arrayList.add(absolutePath);
        } catch (Throwable t) {
            logger.error("addBitmapFrame", t);
        }
    }

    @Override 
    public final void finish() {
        logger.info("ThreadName " + Thread.currentThread().getName());
        try {
            SessionInfo sessionInfo = this.sessionInfo;
            if (sessionInfo == null) {
                // Reached when finish runs before init. Kotlin's uninitialized-property exception
                // is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("sessionInfo");
                throw null;
            }
            int actionType = sessionInfo.getActionType();
            ActionType type = ActionType.INSTANCE;
            if (actionType == type.getCREATE_VIDEO()) {
                String command = this.commandBuilder.buildCommand();
                logger.info("finish FFmpeg.execute cmd=".concat(command));
                int renderResult = FfmpegCommands.execute(command);
                // A nonzero FFmpeg result throws a checked Exception without declaring it.
                if (renderResult != 0) {
                    throw sneakyThrow(new Exception("Excute error! result " + renderResult + " "));
                }
                AudioFileInfo audioFileInfo = this.audioFileInfo;
                File audioFile = audioFileInfo != null ? audioFileInfo.getFile() : null;
                if (audioFile != null) {
                    // Merge the silent video with the audio track into the output file
                    File noSoundFile = new File(sessionInfo.getOutFile().getParent(), "no_sound_temp.mp4");
                    // Copies the rendered output aside so the mux can write the final file to the
                    // original path. The FFmpeg flags copy the video stream, encode audio as AAC
                    // and overwrite the output with -y.
                    FileDeleteUtil.copyFile(sessionInfo.getOutFile(), noSoundFile, true);
                    String mergeCommand = "-i " + noSoundFile.getAbsolutePath() + " -i " + audioFile.getAbsolutePath()
                            + " -c:v copy -c:a aac -y " + sessionInfo.getOutFile().getAbsolutePath();
                    int result = FfmpegCommands.execute(mergeCommand);
                    logger.info("finish FFmpeg.execute cmd=" + mergeCommand + " " + result);
                    if (result != 0) {
                        throw sneakyThrow(new Exception("Excute error! result " + result + " "));
                    }
                    if (noSoundFile.exists()) {
                        noSoundFile.delete();
                    }
                    // temp_img is removed only on this audio path. Without audio, the frames stay
                    // on disk.
                    if (this.tempDir.exists()) {
                        FileDeleteUtil.deleteFile(this.tempDir);
                    }
                }
                return;
            }
            if (sessionInfo.getActionType() == type.getCREATE_GIF()) {
                // Render a temporary video first, then convert it to the GIF
                File tempVideo = new File(sessionInfo.getOutFile().getParent(), "temp.mp4");
                Context context = sessionInfo.getContext();
                Rational rational = sessionInfo.getRational();
                // Builds a CREATE_VIDEO session aimed at temp.mp4 and fills a separate builder, so
                // the frames are rendered to video before the GIF command from init runs. Both
                // execute results are only logged, not checked.
                SessionInfo videoInfo = new SessionInfo(context, rational, type.getCREATE_VIDEO(), tempVideo);
                CodeCountdownHelper videoCommandBuilder = new CodeCountdownHelper(11);
                SessionActionFactories factories = SessionActionFactory.Companion;
                int videoActionType = videoInfo.getActionType();
                factories.getClass();
                SessionActionFactories.create(videoActionType, videoInfo, this.tempDir).doCommand(videoCommandBuilder);
                String videoCommand = videoCommandBuilder.buildCommand();
                logger.info("finish FFmpeg.execute cmd=[" + videoCommand + "]");
                logger.info("finish FFmpeg.execute resultOfTempVideo:" + FfmpegCommands.execute(videoCommand));
                String gifCommand = this.commandBuilder.buildCommand();
                logger.info("finish FFmpeg.execute cmd=[" + gifCommand + "]");
                logger.info("finish FFmpeg.execute resultOfTempGif:" + FfmpegCommands.execute(gifCommand));
                return;
            }
            // Any other action type is logged and finish returns without running FFmpeg.
            logger.error("finish not support action:" + sessionInfo.getActionType());
        } catch (UnsatisfiedLinkError e) {
            logger.info(" FFmpeg.execute error:" + e.getMessage());
            throw sneakyThrow(new Exception(e));
        }
    }

    @Override 
    public final void setAudioFile(AudioFileInfo audioFileInfo) {
        Intrinsics.checkNotNullParameter(audioFileInfo, "fileInfo");
        this.audioFileInfo = audioFileInfo;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}

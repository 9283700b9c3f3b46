/*
 * One Runnable type that carries two untyped references and an integer selector. On each run it
 * casts the references to the types the chosen case expects, then calls into web-view, media,
 * file, metrics and UI code. Cases 0 to 28 each have their own body, and any other selector value
 * falls to the last branch. Any throwable from a case, checked ones included, is rethrown
 * unchanged through sneakyThrow, so callers see the original exception even though run declares
 * none.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.util.Log;
import android.view.Surface;

import androidx.media3.ui.PlayerView;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy;
import com.selvinor.three.worker.OnTextTransformResultListener;
import com.selvinor.three.worker.TextAudioWorker;
import com.brinotia.android.ui.webview.js.JsEventInterface;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$initBlockUiData$1;
import com.brinotia.threedimen.ThreeDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.proxy.MusicProxy$musicExtractFromFile$1$1;
import com.brinotia.threedimen.util.BaiduTranslateUtil$Companion$startFromAuto$1;
import com.brinotia.threedimen.util.Base64Callback;
import com.brinotia.threedimen.util.BitmapCallback;
import com.brinotia.threedimen.util.DownloadCallback;
import com.brinotia.threedimen.util.SaveUrlUtil;
import com.brinotia.threedimen.widget.bgm.VideoEditProgressView;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;

/* Runs one of several deferred actions, selected by taskKind. */
public final class TaskRunnable implements Runnable {
    /**
     * First constructor argument; its expected type depends on taskKind, and a mismatch fails with
     * ClassCastException inside run.
     */
    public final Object payload;
    /**
     * Second object; which of the two is the receiver varies by case: case 9 calls payload with
     * target, while case 26 and the default case treat target as the activity.
     */
    public final Object target;
    public final int taskKind;

    /**
     * The parameters come in the order payload, selector, target, which differs from the field
     * order.
     */
    public TaskRunnable(Object obj, int i, Object obj2) {
        this.taskKind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        // Any throwable from a case reaches the outer catch and is rethrown as is.
        try {
            int taskKind = this.taskKind;
            String duration = null;
            Object target = this.target;
            Object payload = this.payload;
            switch (taskKind) {
                // Passes the message string to the static JS event handler, with the interface
                // instance in target.
                case 0:
                    {
                        String message = (String) payload;
                        JsEventInterface.handleJsEvent((JsEventInterface) target, message);
                        return;
                    }
                // Copies the bundled font asset font/default.ttf to the given file in 8 KB chunks.
                // An IOException is only logged, so the caller gets no error and the file may be
                // left partial.
                case 1:
                    {
                        Context context = (LauncherActivity) payload;
                        File file = (File) target;
                        LauncherActivityCompanion companion = LauncherActivity.Companion;
                        // Fails with a null file before any stream is opened.
                        Intrinsics.checkNotNull(file);
                        // Dereferences the activity, so a null payload fails here before the copy.
                        context.getClass();
                        Logger logger = LauncherActivity.logger;
                        try {
                            logger.info("\u590d\u5236\u8d44\u6e90\u5230sdcard:" + file.getAbsolutePath());
                            InputStream input = context.getAssets().open("font/default.ttf");
                            try {
                                FileOutputStream output = new FileOutputStream(file);
                                try {
                                    // read returns -1 at the end of the stream; each chunk is
                                    // written with its exact length, so a short last read writes
                                    // no stale buffer bytes.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                } catch (Throwable t) {
                                    MathUtils.closeFinally(output, t);
                                    throw t;
                                }
                                output.close();
                            } catch (Throwable t) {
                                MathUtils.closeFinally(input, t);
                                throw t;
                            }
                            MathUtils.closeFinally(input, null);
                        } catch (IOException e) {
                            logger.error("\u590d\u5236\u8d44\u6e90\u5931\u8d25:font/default.ttf", e);
                        }
                        return;
                    }
                // Computes a state from the input and the holder's default value, then stores it
                // in the holder's currentState.
                case 2:
                    {
                        StateHolder holder = (StateHolder) payload;
                        StateInput input = (StateInput) target;
                        holder.currentState.set(holder.computeState(input, holder.defaultValue, 0));
                        return;
                    }
                // Reads one metadata string from the file at path, and releases the retriever in
                // finally whether or not setDataSource succeeded. A null or empty result,
                // including the result after a caught exception, goes to onFail with code 400
                // instead of onSuccess.
                case 3:
                    {
                        String path = (String) payload;
                        QueryCallback callback = (MusicProxy$musicExtractFromFile$1$1) target;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(path);
                            duration = retriever.extractMetadata(9);
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.printStackTrace();
                            Unit unit = Unit.INSTANCE;
                            String message = e.getMessage();
                            Log.e("MediaFileUtil", "meadia time error " + unit + " msg " + message);
                        } finally {
                            retriever.release();
                        }
                        if (duration != null && duration.length() != 0) {
                            callback.onSuccess(duration);
                        } else {
                            callback.onFail(400, "queryRingDuration fail");
                        }
                        return;
                    }
                // Cases 4 to 8 each pass one event or metrics object to the reporter's playback
                // session, using the report method that matches its type.
                case 4:
                    {
                        MetricsReporter reporter = (MetricsReporter) payload;
                        TrackChangeEvent event = (TrackChangeEvent) target;
                        reporter.playbackSession.reportTrackChangeEvent(event);
                        return;
                    }
                case 5:
                    {
                        MetricsReporter reporter = (MetricsReporter) payload;
                        NetworkEvent event = (NetworkEvent) target;
                        reporter.playbackSession.reportNetworkEvent(event);
                        return;
                    }
                case 6:
                    {
                        MetricsReporter reporter = (MetricsReporter) payload;
                        PlaybackErrorEvent event = (PlaybackErrorEvent) target;
                        reporter.playbackSession.reportPlaybackErrorEvent(event);
                        return;
                    }
                case 7:
                    {
                        MetricsReporter reporter = (MetricsReporter) payload;
                        PlaybackMetrics metrics = (PlaybackMetrics) target;
                        reporter.playbackSession.reportPlaybackMetrics(metrics);
                        return;
                    }
                case 8:
                    {
                        MetricsReporter reporter = (MetricsReporter) payload;
                        PlaybackStateEvent event = (PlaybackStateEvent) target;
                        reporter.playbackSession.reportPlaybackStateEvent(event);
                        return;
                    }
                // Hands target to the consumer held in payload.
                case 9:
                    ((ValueConsumer) payload).accept(target);
                    return;
                // Reports the IOException held in target as a failure to the callback in payload.
                case 10:
                    ((BaiduTranslateUtil$Companion$startFromAuto$1) payload).onFail((IOException) target);
                    return;
                // Logs the raw response body before passing it to onSuccess on the callback in
                // target.
                case 11:
                    {
                        String body = (String) payload;
                        ResponseCallback callback = (BaiduTranslateUtil$Companion$startFromAuto$1) target;
                        HttpHelper.logger.info("postJson response body:" + body);
                        callback.onSuccess(body);
                        return;
                    }
                case 12:
                    PlayerView.a((PlayerView) payload, (Bitmap) target);
                    return;
                // Delivers the pending message in target to the message target in payload.
                case 13:
                    ((MessageTarget) payload).deliver((PendingMessage) target);
                    return;
                case 14:
                    ((TypefaceReceiver) payload).onTypefaceLoaded((Typeface) target);
                    return;
                // Cases 15 to 17 pass the URL string in payload and the callback in target to
                // SaveUrlUtil; only case 16 passes the callback first.
                case 15:
                    SaveUrlUtil.loadBitmap((String) payload, (BitmapCallback) target);
                    return;
                case 16:
                    {
                        String url = (String) payload;
                        SaveUrlUtil.loadBase64((Base64Callback) target, url);
                        return;
                    }
                case 17:
                    SaveUrlUtil.download((String) payload, (DownloadCallback) target);
                    return;
                case 18:
                    ShowPieces3D.applyModel((ShowPieces3D) payload, (Normal3D) target);
                    return;
                // If the target path already exists, completes at once with that path and
                // downloads nothing. Otherwise it reports PREPARE and opens linkUrl; a null
                // response reports FAIL_NETWORK. With a body it reports WORKING, streams into a
                // tmp_-prefixed file under ai_temp, copies that into the ai/template directory,
                // deletes the temp file, and completes with the copied file's absolute path.
                case 19:
                    {
                        TemplatePrepareTask task = (TemplatePrepareTask) payload;
                        PrepareListener listener = (PrepareListener) target;
                        Logger logger = TemplatePrepareTask.logger;
                        String linkUrl = task.linkUrl;
                        if (new File(task.getTargetPath()).exists()) {
                            listener.onComplete(task.getTargetPath());
                        } else {
                            String fileName = task.getFileName();
                            listener.onStateChanged(PrepareState.PREPARE);
                            logger.info("invokePrepareWorker start download linkUrl: " + linkUrl);
                            try {
                                // Any exception from opening, reading, writing or copying, a null
                                // body included, is caught below, logged, and reported through
                                // onError with its message.
                                DownloadResponse response = ((HttpDownloader) HttpServices.getDefault()).open(linkUrl);
                                if (response == null) {
                                    listener.onStateChanged(PrepareState.FAIL_NETWORK);
                                } else {
                                    InputStream body = (InputStream) response.body;
                                    Intrinsics.checkNotNull(body);
                                    try {
                                        listener.onStateChanged(PrepareState.WORKING);
                                        long contentLength = response.contentLength;
                                        // The download goes to a separate temp file, and the
                                        // template file is only written after the whole body has
                                        // been read.
                                        String tempName = "tmp_" + fileName;
                                        File tempFile = AppPersistRepository.getInstance().getFile("ai_temp", tempName);
                                        FileCopyHelperCompanion copyHelper = FileCopyHelper.Companion;
                                        OutputStream output = new FileOutputStream(tempFile);
                                        try {
                                            copyHelper.getClass();
                                            byte[] buffer = new byte[8192];
                                            int read = body.read(buffer);
                                            long copied = 0L;
                                            // Progress is the share of bytes copied as a
                                            // percentage; for example, 4096 of 16384 gives 25. It
                                            // is not reported when contentLength is 0 or negative,
                                            // which avoids dividing by a zero or negative length.
                                            while (read >= 0) {
                                                output.write(buffer, 0, read);
                                                copied += (long) read;
                                                read = body.read(buffer);
                                                if (contentLength > 0) listener.onProgress((int) (copied * 1.0F * 100 / contentLength));
                                            }
                                        } finally {
                                            // The temp output stream is closed even when a read or
                                            // write fails.
                                            output.close();
                                        }
                                        File templateFile = AppPersistRepository.getInstance().getFile("ai" + File.separator + "template", fileName);
                                        logger.info("invokePrepareWorker j3oInputStream.copyTo file length:" + tempFile.length());
                                        FileUtils.copyTo(tempFile, templateFile, true);
                                        tempFile.delete();
                                        String absolutePath = templateFile.getAbsolutePath();
                                        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                        listener.onComplete(absolutePath);
                                    } finally {
                                        // The response body is closed whether the copy succeeded
                                        // or failed.
                                        body.close();
                                    }
                                }
                            } catch (Exception e) {
                                logger.error("download j3o file error!", e);
                                listener.onError(e.getMessage());
                            }
                        }
                        return;
                    }
                // Removes the same target object from both of payload's members b and c.
                case 20:
                    {
                        androidx.fragment.app.b0 controller = (androidx.fragment.app.b0) payload;
                        androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) target;
                        controller.b.remove(operation);
                        controller.c.remove(operation);
                        return;
                    }
                // Swaps in a new SurfaceTexture: wraps it in a new Surface, stores both on the
                // host, and points every listener's player at the new surface. Only after that are
                // the previous texture and surface released, so each player has moved to the new
                // output first.
                case 21:
                    {
                        SurfaceTextureHost host = (SurfaceTextureHost) payload;
                        SurfaceTexture texture = (SurfaceTexture) target;
                        SurfaceTexture oldTexture = host.surfaceTexture;
                        Surface oldSurface = host.surface;
                        Surface surface = new Surface(texture);
                        host.surfaceTexture = texture;
                        host.surface = surface;
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                        // removed during the loop do not disturb it.
                        for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) host.surfaceListeners) {
                            listener.player.setVideoOutput(surface);
                        }
                        if (oldTexture != null) {
                            oldTexture.release();
                        }
                        if (oldSurface != null) {
                            oldSurface.release();
                        }
                        return;
                    }
                case 22:
                    TextAudioWorker.handleUploadResult((FileUploadResult) payload, (OnTextTransformResultListener) target);
                    return;
                // Only the loadMoreData method gets an answer: a result built from
                // DataDefaults.EMPTY is wrapped in a DispatchTask and handed to
                // MainThreadCompanion.post. Any other method name is ignored.
                case 23:
                    {
                        JsCallMessage message = (JsCallMessage) payload;
                        JsCallHandler handler = (JsCallHandler) target;
                        if (message.method.equals("loadMoreData")) {
                            JsCallResult result = new JsCallResult(DataDefaults.EMPTY);
                            handler.getClass();
                            MainThreadCompanion mainThread = MainThread.Companion;
                            DispatchTask task = new DispatchTask(1, handler, result, false);
                            mainThread.getClass();
                            MainThreadCompanion.post(task);
                        }
                        return;
                    }
                // Cases 24 to 28 and the default pass payload and target to static helpers on the
                // show activities; in cases 26 and the default the activity is target, not
                // payload.
                case 24:
                    ThreeDimenShowActivity.handleBlockEvent((ThreeDimenShowActivity) payload, (BlockEvent) target);
                    return;
                case 25:
                    ThreeDimenShowActivity$initBlockUiData$1.applyBlockData((ThreeDimenShowActivity) payload, (BlockData) target);
                    return;
                case 26:
                    ThreeDimenShowActivity$initBlockUiData$1.bindEditor((Edit3d) payload, (ThreeDimenShowActivity) target);
                    return;
                case 27:
                    ThreeDimenShowActivity$initOperation$1.applyRecordArea((ThreeDimenShowActivity) payload,
                            (VideoEditProgressView.RecordArea) target);
                    return;
                case 28:
                    TwoDimenShowActivity.onPrepareProxyReady((TwoDimenShowActivity) payload, (WorkEditDataPrepareProxy) target);
                    return;
                default:
                    TwoDimenShowActivity.handlePendingResult((PendingResult) payload, (TwoDimenShowActivity) target);
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end with a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}

/*
 * Runs press-to-record audio capture for a talk conversation screen. The constructor installs an
 * AudioRecorder and puts a RecordTouchListener, built with a lottie loading dialog and this
 * controller, on the record view. startRecording prepares the recorder on the shared scheduler and
 * writes to a new .pcm file in the app's external music directory. stopRecording releases the
 * AudioRecord and passes any recorded file to onRecordingFinished. That method estimates the
 * length from the file size, rejects clips under one second and hands longer ones to a background
 * task.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.media.AudioRecord;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.brinotia.pieces.R;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TalkRecordController implements EmptyMarker4 {
    public static final TalkRecordCompanion Companion = new TalkRecordCompanion();
    public static final Logger logger = LoggerFactory.getLogger(TalkRecordController.class);
    public final TalkConversationActivity activity;
    public final MultiAdapter callback;
    /**
     * Holds the recorder's state value copied after each start and stop, not a time length.
     */
    public int duration;
    public String pendingPath;
    public final MultiRoleBridge recorderHolder;
    public final RecordingBuffer recordingBuffer;
    public final View recordView;

    /**
     * Only recordView is null-checked. The recordWorker is set before the touch listener is
     * attached, so touches always find an AudioRecorder.
     */
    public TalkRecordController(TalkConversationActivity activity, View recordView, MultiAdapter multiAdapter) {
        Intrinsics.checkNotNullParameter(recordView, "recordView");
        this.activity = activity;
        this.recordView = recordView;
        this.callback = multiAdapter;
        this.recorderHolder = new MultiRoleBridge();
        ObjectHolder.Companion.getClass();
        this.duration = 0;
        this.pendingPath = "";
        this.recordingBuffer = new RecordingBuffer();
        this.recorderHolder.recordWorker = new AudioRecorder();
        Object recorderCompanion = RecorderCompanion.Companion;
        AlertDialog2 createLoadingDialog = LoadingDialogFactory.createLoadingDialog(activity, "lottie/talk-recording.json");
        recordView.setOnTouchListener(new RecordTouchListener(createLoadingDialog, this));
    }

    /**
     * Any failure in prepare or start shows the aside_record_error toast and calls stopRecording
     * to release whatever the recorder already holds.
     */
    public final void startRecording() {
        TalkConversationActivity activity = this.activity;
        MultiRoleBridge multiRoleBridge = this.recorderHolder;
        try {
            this.pendingPath = "";
            PermissionRequester recordWorker = multiRoleBridge.getRecordWorker();
            AppScheduling.Companion.getClass();
            ScheduledExecutorService scheduledExecutorService = AppScheduling.scheduler;
            Intrinsics.checkNotNullExpressionValue(scheduledExecutorService, "access$getMPlayerScheduledThreadPool$cp(...)");
            ((AudioRecorder) recordWorker).prepare(activity, scheduledExecutorService);
            // Each take gets a new file named from the current epoch milliseconds plus ".pcm", so
            // earlier takes are not overwritten.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), System.currentTimeMillis() + ".pcm");
            ((AudioRecorder) multiRoleBridge.getRecordWorker()).startRecording(file);
            this.duration = ((AudioRecorder) multiRoleBridge.getRecordWorker()).state;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtilsCompanion toastUtilsCompanion = ToastUtils.Companion;
            ResourceHelper.Companion.getClass();
            String errorText = ResourceUtils2.getString2(R.string.aside_record_error);
            toastUtilsCompanion.getClass();
            ToastUtilsCompanion.showToast(activity, errorText);
            stopRecording();
        }
    }

    /**
     * Works out milliseconds as bytes times 8000 divided by 256000. A 64000-byte file gives
     * 512000000 / 256000 = 2000 ms and passes; 31999 bytes gives 999 ms and is rejected. If
     * reading the size throws, durationMs stays 0 and the clip is rejected as too short.
     */
    public final void onRecordingFinished(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        FileCompanion fileCompanion = CompanionHolder.Companion;
        String absolutePath = file.getAbsolutePath();
        fileCompanion.getClass();
        int durationMs = 0;
        try {
            // bytes * 8 * 1000 / 256000 gives milliseconds at 256 kbit/s
            long length = (long) (new File(absolutePath).length() * 8 * 1000);
            ConstraintsHolder.Companion.getClass();
            durationMs = (int) (length / 256000);
            Log.i("MediaFileUtil", " (fileSize*8):" + length);
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            String message = e.getMessage();
            Log.e("MediaFileUtil", "getTransAudioDuring time error " + Unit.INSTANCE + " msg " + message);
        }
        Integer valueOf = durationMs;
        Logger logger2 = logger;
        logger2.info("onRecordFileDone file.path:" + file.getAbsolutePath() + " duration:" + valueOf);
        // Clips under 1000 ms only show a toast and return; 32000 bytes, exactly 1000 ms, is
        // accepted.
        if (durationMs < 1000) {
            ToastUtilsCompanion toastUtilsCompanion = ToastUtils.Companion;
            ResourceHelper.Companion.getClass();
            String tooShortText = ResourceUtils2.getString2(R.string.record_time_must_be_more_than_1);
            toastUtilsCompanion.getClass();
            ToastUtilsCompanion.showToast(this.activity, tooShortText);
            return;
        }
        SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
        // Accepted clips go to a background task with the file, this controller and the estimated
        // duration, so the caller is not blocked.
        RunnableTask2 runnableTask = new RunnableTask2(file, this, valueOf, 16);
        schedulerCompanion.getClass();
        SchedulerCompanion.runAsync(runnableTask);
    }

    /**
     * The state is set to 20 before the recorder is released. onRecordingFinished runs inside the
     * try, so any Throwable from either step is logged and not rethrown.
     */
    public final void stopRecording() {
        MultiRoleBridge multiRoleBridge = this.recorderHolder;
        AudioRecorder audioRecorder = (AudioRecorder) multiRoleBridge.getRecordWorker();
        try {
            ObjectHolder.Companion.getClass();
            audioRecorder.state = 20;
            AudioRecord audioRecord = audioRecorder.recorder;
            if (audioRecord != null) {
                audioRecord.release();
            }
            File file = audioRecorder.recordFile;
            if (file != null) {
                onRecordingFinished(file);
            }
        } catch (Throwable th) {
            AudioRecorder.LOG.error("stop", th);
        }
        // Runs even after a caught failure, so duration always ends up matching the recorder's
        // state.
        this.duration = ((AudioRecorder) multiRoleBridge.getRecordWorker()).state;
    }
}

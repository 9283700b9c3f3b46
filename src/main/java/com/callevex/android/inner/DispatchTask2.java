/*
 * Runs one of several unrelated UI and media jobs, chosen by taskType, and casts payload to the
 * class that job needs. Types 0 to 5 each have their own branch. Any other value, negatives
 * included, falls to the share-file branch. A payload of the wrong class therefore fails with
 * ClassCastException only when run is called. The jobs cover text-input keyboard requests,
 * fetching cover bitmaps, posting vsync callbacks, and preparing a file for sharing before a
 * CoverSaveTask is scheduled.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputLayout;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.brinotia.threedimen.BlockUiDataCallback;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.callevex.android.library.util.FileFormatUtil;

import org.slf4j.Logger;

public final class DispatchTask2 implements Runnable {

    public final int taskType;
    public final Object payload;

    /**
     * Fixes the type at 4, the branch that fetches the image of a WorkBaseInfoResp; the owner
     * argument is not stored.
     */
    public DispatchTask2(WorkBaseInfoResp payload, WorkShareOwner owner) {
        this.taskType = 4;
        this.payload = payload;
    }

    /**
     * The caller must pair the type with a payload of the matching class, because run casts
     * without checking.
     */
    public DispatchTask2(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                ((TextInputLayout) payload).d.requestLayout();
                return;
            case 1:
                AndroidTextInputAdapter adapter = (AndroidTextInputAdapter) payload;
                TextInputServiceAndroid inputService = adapter.inputMethodBridge;
                ObjectArrayList queue = adapter.requestQueue;
                adapter.pendingUpdate = null;

                Boolean restartInput = null;
                Boolean lastCommand = null;
                int size = queue.size;
                // Collapse the queued requests in order; the last keyboard request wins.
                if (size > 0) {
                    Object[] elements = queue.elements;
                    int index = 0;

                    do {
                        Object item = elements[index];
                        // Ordinal 0 sets restartInput to TRUE and ordinal 1 sets it to FALSE, and
                        // each also replaces lastCommand. Ordinals 2 and 3 set lastCommand to
                        // whether the item is ShowKeyboard, but only while restartInput is not
                        // FALSE. Example: ordinals [0, 3] where 3 is not ShowKeyboard give TRUE
                        // and false. Ordinals [1, 2] give FALSE and leave lastCommand FALSE, so
                        // the later keyboard request is dropped.
                        switch (((ImeRequest) item).ordinal()) {
                            case 0:
                                restartInput = Boolean.TRUE;
                                lastCommand = restartInput;
                                break;
                            case 1:
                                restartInput = Boolean.FALSE;
                                lastCommand = restartInput;
                                break;
                            case 2:
                                if (!Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                                    lastCommand = ImeRequest.ShowKeyboard == (ImeRequest) item;
                                }
                                break;
                            case 3:
                                if (!Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                                    lastCommand = ImeRequest.ShowKeyboard == (ImeRequest) item;
                                }
                                break;
                        }

                        ++index;
                    } while (index < size);
                }

                // The queue is emptied before any keyboard action runs, so none of these requests
                // is processed again on a later run.
                queue.clear();
                // A TRUE restart runs before the focus or hide action, and a FALSE restart runs
                // after it at the end; when restartInput is null, no restart happens.
                if (Intrinsics.areEqual(restartInput, Boolean.TRUE)) {
                    Object value = ((ValueHolder4) inputService.inputMethodManager).getValue();
                    ((InputMethodManager) value).restartInput((View) inputService.view);
                }

                // A null command, as with an empty queue, leaves the keyboard untouched.
                if (lastCommand != null) {
                    boolean focus = lastCommand.booleanValue();
                    ViewActionDelegate delegate = (ViewActionDelegate) ((ProxyHolder) inputService.keyboardController).target;
                    if (focus) {
                        delegate.focusView();
                    } else {
                        delegate.hideKeyboard();
                    }
                }

                if (Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                    Object value = ((ValueHolder4) inputService.inputMethodManager).getValue();
                    ((InputMethodManager) value).restartInput((View) inputService.view);
                }

                return;
            case 2:
                TwoDimenShowActivity activity = (TwoDimenShowActivity) payload;
                BlockUiDataCallback.refreshCinemaLensEvent(activity);
                return;
            case 3:
                LightPlayFragment2 fragment = (LightPlayFragment2) payload;
                Logger logger = LightPlayFragment2.logger;
                Bitmap shareBitmap = null;
                // Both the image URL and a context are required; if either is missing, nothing is
                // fetched.
                if (fragment.getVideoInfo().getImage_url() != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        ImageLoader.Companion companion = ImageLoader.Companion;
                        // A resize query asking for a 200 by 200 fill is appended to the URL
                        // before the bitmap is requested.
                        shareBitmap = companion.requestBitmap(
                                context,
                                fragment.getVideoInfo().getImage_url() + "?x-oss-process=image/resize,m_fill,w_200,h_200");

                        if (shareBitmap != null) {
                            try {
                                logger.info("shareBitmap: " + shareBitmap.getWidth() + " " + shareBitmap.getHeight());
                                // Cuts a 200 by 200 square around the centre, so a 300 by 300
                                // bitmap gives offsets 50 and 50. A side shorter than 200 pixels
                                // gives a negative offset, createBitmap throws, and the catch logs
                                // the error.
                                Bitmap.createBitmap(shareBitmap, shareBitmap.getWidth() / 2 - 100, shareBitmap.getHeight() / 2 - 100, 200, 200);
                            } catch (Exception e) {
                                logger.error("msg", e);
                            }
                        }
                    }
                }

                return;
            case 4: {
                Bitmap imageBitmap = null;
                String imageUrl = ((WorkBaseInfoResp) payload).getImageUrl();
                if (imageUrl != null) {
                    ImageLoader.Companion companion = ImageLoader.Companion;
                    Context appContext = AppContextProvider.getAppContext();
                    imageBitmap = companion.requestBitmap(
                            appContext,
                            imageUrl + "?x-oss-process=image/resize,m_fill,w_200,h_200");
                    if (imageBitmap != null) {
                        try {
                            int w = imageBitmap.getWidth();
                            int h = imageBitmap.getHeight();
                            // Same centred crop as type 3, but a failure here, such as a bitmap
                            // smaller than 200 pixels, is dropped without logging.
                            Bitmap.createBitmap(imageBitmap, w / 2 - 100, h / 2 - 100, 200, 200);
                        } catch (Exception e) {
                        }
                    }
                }

                return;
            }
            case 5: {
                DisplayVsyncSync scheduler = (DisplayVsyncSync) payload;
                // The scheduler passes itself as the callback to its own vsync source.
                scheduler.vsyncSource.postVsyncCallback(scheduler);
                return;
            }
            default:
                ShareSession session = (ShareSession) payload;
                // The source path is read from the session target's argument and must be a String.
                String sourcePath = (String) session.target.argument;
                ShareFileHelperCompanion companion = ShareFileHelper.Companion;
                Context appContext = AppContextProvider.getAppContext();
                // The current time in milliseconds, "unknown" and the format worked out from the
                // source path are passed along with the path.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String format = FileFormatUtil.Companion.getFormatByFilePath(sourcePath);
                companion.getClass();
                String resolvedPath = ShareFileHelperCompanion.getInstance(appContext, timestamp, "unknown", format, sourcePath);
                LightWorkShareActivity.Companion.getClass();
                LightWorkShareActivity.logger.info("shareVideoToSystemBackPath path:".concat(resolvedPath));
                // TextUtils.isEmpty also treats null as empty, so the media scan runs only for a
                // non-empty resolved path.
                if (!TextUtils.isEmpty(resolvedPath)) {
                    ScanCounter scanCounter = new ScanCounter(2);
                    Context scanCtx = AppContextProvider.getAppContext();
                    MediaScannerConnection.scanFile(scanCtx, new String[]{resolvedPath}, (String[]) null, new MediaScanListener(scanCounter, session));
                }

                // The CoverSaveTask is scheduled whether or not a path was produced, and without
                // waiting for the scan to finish.
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                CoverSaveTask task = new CoverSaveTask(session, 4, resolvedPath);
                schedulerCompanion.getClass();
                SchedulerCompanion.schedule(task);
        }
    }
}

/*
 * Runs one of many unrelated actions against the single target object it holds, chosen by the
 * integer kind fixed at construction. Each case of run casts target to the type its kind expects,
 * so a kind paired with the wrong target fails with ClassCastException. Kinds 0 through 28 have
 * their own cases, and every other value falls through to the default dispatcher branch. Two
 * constructors fix kinds 1 and 2 for player work, while the general one accepts any pairing; kind
 * 3 delegates to loadMetadata. No state is shared between cases beyond the two final fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.user.ActivityUseResp;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.threedimen.fragment.bgm.sheet.LinkMusicDownloadFragment;
import com.callevex.android.library.util.StepProgressHelper;

import java.io.ByteArrayInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

/**
 * Both fields are final, so a posted instance runs the same case against the same target every
 * time it runs.
 */
public final class DelayedRunnable implements Runnable {

    /**
     * Selects the branch in run; any value outside 0..28 reaches the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays null unless case 9's weak reference still holds a WorkShareView.
        WorkShareView workShareView = null;
        switch (kind) {
            case 0: {
                ActionParams task = (ActionParams) this.target;
                SessionIdState sessionIdState = task.sessionState;
                Context context = task.context;
                // A fresh session id is requested from the audio manager for the task's context on
                // every run.
                int audioSessionId = SegmentResolver.getAudioManager(context).generateAudioSessionId();
                // -1 means no session id could be generated
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                // The calling thread's looper decides which stored id is current: the primary
                // pool's thread reads primaryId, and any other thread must be the secondary pool's
                // thread, which checkArgument enforces.
                Looper looper = Looper.myLooper();
                Object currentId;
                if (looper == ((MessagePool) sessionIdState.primaryPool).handler.getLooper()) {
                    currentId = sessionIdState.primaryId;
                } else {
                    ArgChecks.checkArgument(looper == ((MessagePool) sessionIdState.secondaryPool).handler.getLooper());
                    currentId = sessionIdState.secondaryId;
                }
                // Nothing changes when the id is the same. Otherwise secondaryId takes the new
                // value at once, a SessionIdUpdater is posted to the primary pool, and targets 1
                // and 2 get the id through updateRenderer; e.g. current 0 and generated 37 stores
                // 37 and updates both.
                if (((Integer) currentId).intValue() != audioSessionId) {
                    Integer newId = audioSessionId;
                    sessionIdState.secondaryId = newId;
                    SessionIdUpdater runnable = new SessionIdUpdater(sessionIdState, newId, 0);
                    MessagePool pool = (MessagePool) sessionIdState.primaryPool;
                    // Posting is skipped once the primary pool's thread has died, because its
                    // handler can no longer run anything; the renderer updates below still happen.
                    if (pool.handler.getLooper().getThread().isAlive()) {
                        pool.post(runnable);
                    }
                    task.updateRenderer(1, 10, audioSessionId);
                    task.updateRenderer(2, 10, audioSessionId);
                }
                return;
            }
            case 1: {
                AnalyticsEventCollector collector = ((PlayerCore) this.target).analyticsCollector;
                // The event is timestamped by the collector when this runs, not when the runnable
                // was posted.
                collector.sendEvent(collector.currentEventTime(), 1034, new EventCallback(13));
                return;
            }
            case 2: {
                QueuedMessage msg = (QueuedMessage) this.target;
                try {
                    // waits for any current holder of the message lock
                    synchronized (msg) {
                    }
                    try {
                        // notifyWaiters(true) sits in finally, so threads waiting on delivery are
                        // released even when the handler throws.
                        msg.sender.handleMessage(msg.type, msg.payload);
                    } finally {
                        msg.notifyWaiters(true);
                    }
                    return;
                } catch (PlaybackError error) {
                    Logger3.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            case 3:
                loadMetadata();
                return;
            case 4: {
                ShowRunnable show = (ShowRunnable) this.target;
                // A new handler on the main looper makes the result runnable execute on the main
                // thread one second after this runs, whatever thread this runs on.
                Handler delayHandler = new Handler(Looper.getMainLooper());
                LuckDrawResults results = show.results;
                AlertDialog2 dialog = show.dialog;
                View contentView = show.contentView;
                ActivityUseResp activityUse = show.activityUse;
                Context context = show.context;
                ActivityHolder activity = show.activityHolder;
                int resultCount = show.resultCount;
                View anchor = show.anchor;
                delayHandler.postDelayed(new LuckDrawResultRunnable(results, dialog, contentView, activityUse, context, activity, resultCount, anchor), 1000L);
                return;
            }
            case 5:
                ((CodeCountdownHelper) this.target).startCountdown();
                return;
            case 6: {
                DispatchTask3 dispatchTask = (DispatchTask3) this.target;
                // The file name lives in a ValueRef so the same holder object is shared with
                // ResultCallback, which receives the result of the background read submitted
                // below.
                ValueRef params = new ValueRef();
                params.value = "home_bg.json";
                AppPersistRepository repo = AppPersistRepository.getInstance2();
                String fileName = (String) params.value;
                ResultCallback callback = new ResultCallback(dispatchTask, params, 2);
                BackgroundTaskRunnable task = new BackgroundTaskRunnable(repo, fileName, callback, 2);
                TagManagerCompanion.submit(task);
                return;
            }
            case 7: {
                // Same flow as case 6, but for the 3D scene file, delivering to a SceneHolder
                // through a different ResultCallback selector.
                SceneHolder sceneHolder = (SceneHolder) this.target;
                ValueRef params = new ValueRef();
                params.value = "home_3d_scene.json";
                AppPersistRepository repo = AppPersistRepository.getInstance2();
                String fileName = (String) params.value;
                ResultCallback callback = new ResultCallback(sceneHolder, params, 3);
                BackgroundTaskRunnable task = new BackgroundTaskRunnable(repo, fileName, callback, 2);
                TagManagerCompanion.submit(task);
                return;
            }
            // Hides the frame layout; 8 is View.GONE, so it also gives up its layout space.
            case 8:
                ((FrameLayout) this.target).setVisibility(8);
                return;
            case 9: {
                TaskRunnable4 task = (TaskRunnable4) this.target;
                try {
                    // Any Throwable from the task is caught and not rethrown, so a failed publish
                    // never escapes this runnable.
                    task.run();
                } catch (Throwable error) {
                    LightWorkShareActivity.logger.error("后台任务postRunPublish error", error);
                    // The view is held weakly; if it has been collected or is not a WorkShareView,
                    // the error is only logged.
                    Object view = ((WeakReference) task.payload).get();
                    if (view instanceof WorkShareView) {
                        workShareView = (WorkShareView) view;
                    }

                    if (workShareView != null) {
                        String message = error.getMessage();
                        // A fixed fallback text is used when the throwable carries no message.
                        String text = message == null ? "发布任务执行异常" : message;
                        LightWorkShareActivity activity = (LightWorkShareActivity) workShareView;
                        DelayedCallback callback = new DelayedCallback(-1, activity, text, 15);
                        TagManagerCompanion.postToMain(callback);
                    }
                }
                return;
            }
            case 10:
                LinkMusicDownloadFragment.checkPasteString((LinkMusicDownloadFragment) this.target);
                return;
            case 11:
                GraphicsUtils.closeQuietly((ByteArrayInputStream) this.target);
                return;
            case 12: {
                SemaphoreTask task = (SemaphoreTask) this.target;
                Semaphore semaphore = task.semaphore;
                ResultListener callback = task.callback;
                // Without a callback nothing is computed. Otherwise the semaphore bounds how many
                // computations run at once, and release sits in finally so a throwing compute or
                // onResult still returns the permit.
                if (callback != null) {
                    try {
                        semaphore.acquire();
                        try {
                            callback.onResult(task.source.compute());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            case 13: {
                ReleaseHolder holder = (ReleaseHolder) this.target;
                holder.release();
                return;
            }
            case 14: {
                NarrateConversationActivity activity = (NarrateConversationActivity) this.target;
                // When skipClipboardCheck is set the clipboard is not read at all.
                if (!activity.skipClipboardCheck) {
                    String content = ClipboardUtilsCompanion.readText(activity);
                    // Non-empty text is kept in the static clipboardText and handed to
                    // onClipboardText; null or empty text only sets clipboardEmpty.
                    if (content != null && content.length() != 0) {
                        NarrateConversationActivity.clipboardText = content;
                        NarrateConversationActivity.onClipboardText(activity, content, 2);
                    } else {
                        activity.clipboardEmpty = true;
                    }
                }
                return;
            }
            case 15: {
                NetworkTask task = (NetworkTask) this.target;
                // The monitor is held weakly; once it has been collected the network check does
                // nothing.
                NetworkMonitor monitor = (NetworkMonitor) task.monitorRef.get();
                if (monitor != null) {
                    int currentType = task.typeProvider.getNetworkType();
                    NetworkState state = monitor.state;
                    // Every read and write of the state below happens while holding the state's
                    // monitor.
                    synchronized (state) {
                        int lastType = state.lastType;
                        // Proceeds only on the first detection (lastType 0) or a forced refresh,
                        // and then only if the type changed or no country is known yet; e.g.
                        // lastType 0, current 4, country null passes, while lastType 3 without
                        // forceRefresh never does.
                        if ((lastType == 0 || state.forceRefresh) && (lastType != currentType || state.countryIso == null)) {
                            // lastType is stored before the type filter, so types 0, 1 and 8 are
                            // remembered even though they skip the rest.
                            state.lastType = currentType;
                            // network types 0, 1 and 8 leave the estimate untouched
                            if (currentType != 1 && currentType != 0 && currentType != 8) {
                                // The country is resolved once: from the network country ISO when
                                // a telephony manager gives a non-empty code, otherwise from the
                                // default locale, both passed through normalizeCountryCode.
                                if (state.countryIso == null) {
                                    Context context = state.context;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = CssUtils.normalizeCountryCode(networkCountryIso);
                                    } else {
                                        countryCode = CssUtils.normalizeCountryCode(Locale.getDefault().getCountry());
                                    }
                                    state.countryIso = countryCode;
                                }
                                state.currentType = state.computeType(currentType);
                                long now = SystemClock.elapsedRealtime();
                                // With sampleCount 0 the recorded interval is zero; later samples
                                // record the milliseconds since lastElapsed together with the
                                // bytes pending since then.
                                state.record(state.sampleCount > 0 ? (int) (now - state.lastElapsed) : 0, state.pendingBytes, state.currentType);
                                state.lastElapsed = now;
                                // The pending counters restart from zero after each recorded
                                // sample, so the next interval starts empty.
                                state.pendingBytes = 0L;
                                state.pendingCount = 0L;
                                state.pendingDuration = 0L;
                                // The cache list is cleared and its index fields reset along with
                                // the counters.
                                LayoutCache cache = state.cache;
                                ((ArrayList) cache.cacheKey).clear();
                                cache.cacheRef = -1;
                                cache.currentIndex = 0;
                                cache.cachedLimit = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 16: {
                OldLightWorkShareActivity activity = (OldLightWorkShareActivity) this.target;
                // Launches ShareLaunchBlock for the activity in the main scope on the main
                // dispatcher; run returns without waiting for it.
                Constraints.launch(CoroutineScopes.mainScope, AppDispatchers.main, new ShareLaunchBlock(activity, null), 2);
                return;
            }
            case 17: {
                PeggRechargeActivity activity = (PeggRechargeActivity) this.target;
                // Both success and failure of the recharge list request are delivered back to the
                // activity through their callbacks.
                APIContext.Companion.trade().getPeggRechargeList().onSuccess(new SuccessCallback(activity, 2)).onFail(new FailCallback(activity, 0))
                        .execute();
                FragmentLightPlay2Binding binderRecharge = activity.mActivityPeggRechargeBinding;
                // The binding is a late-initialized Kotlin property; if it was never set this
                // throws UninitializedPropertyAccessException, not a NullPointerException.
                if (binderRecharge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivityPeggRechargeBinding");
                    throw null;
                }
                // Shows the current user's pegg balance as decimal text.
                binderRecharge.peggText.setText(String.valueOf(UserService.getInstance3().currentUser.getPegg()));
                return;
            }
            case 18:
                Pieces3DSurfaceView.refresh((Pieces3DSurfaceView) this.target);
                return;
            // Only decrements bufferCount by one; no lower bound is checked here.
            case 19:
                ((PlayerImpl) this.target).bufferCount--;
                return;
            case 20:
                ((RetryHolder) this.target).retry();
                return;
            case 21:
                ((PlayerView) this.target).invalidate();
                return;
            case 22: {
                AppLifecycleHub hub = (AppLifecycleHub) this.target;
                LifecycleState lifecycle = hub.lifecycle;
                // Pause is sent only when nothing is resumed.
                if (hub.resumedCount == 0) {
                    hub.paused = true;
                    lifecycle.handleEvent(Event.ON_PAUSE);
                }
                // Stop needs no started components and the paused flag set, so ON_STOP is only
                // sent once a pause has been dispatched; e.g. resumedCount 0 and startedCount 2
                // sends only ON_PAUSE.
                if (hub.startedCount == 0 && hub.paused) {
                    lifecycle.handleEvent(Event.ON_STOP);
                    hub.stopped = true;
                }
                return;
            }
            case 23:
                ((CircularViewGroup) this.target).initChildViews();
                return;
            case 24:
                TaskHelper.runTasks((TaskHelper) this.target);
                return;
            case 25: {
                SettleRunnable settle = (SettleRunnable) this.target;
                // isPosted is cleared first so the settle step can be posted again while settling
                // continues.
                settle.isPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) settle.behavior;
                DragHelper dragHelper = behavior.i;
                // While the drag helper still reports motion, settling continues toward the same
                // targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle.continueSettlingToState(settle.targetState);
                } else if (behavior.h == 2) {
                    behavior.x(settle.targetState);
                }
                return;
            }
            case 26: {
                MediaStyleApplier applier = (MediaStyleApplier) this.target;
                MediaPlayer player = applier.mediaPlayer;
                if (player != null) {
                    Reference listenerRef = applier.listenerRef;
                    if (listenerRef != null) {
                        ProgressListener listener = (ProgressListener) listenerRef.get();
                        // Progress is reported only while the listener is alive and the player is
                        // playing; a non-positive duration skips the report but keeps polling.
                        if (listener != null && player.isPlaying()) {
                            long position = player.getCurrentPosition();
                            long duration = player.getDuration();
                            if (duration > 0L) {
                                listener.onProgressChange(applier.mediaKey, position, duration);
                            }
                            // Re-posting inside the playing check makes the task poll once per
                            // second and stop on its own once playback pauses, the player is
                            // cleared or the listener is collected.
                            TagManagerCompanion.postDelayed(applier.progressTask, 1000L);
                        }
                    }
                }
                return;
            }
            case 27: {
                TextureHolder holder = (TextureHolder) this.target;
                Surface surface = holder.surface;
                // Each listener's owner drops the video surface before the surface is released, so
                // none still holds it afterwards.
                if (surface != null) {
                    for (PlayerSurfaceListener listener : (CopyOnWriteArrayList<PlayerSurfaceListener>) holder.listeners) {
                        listener.owner.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    // The texture is released first, then the surface.
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a repeated run do nothing.
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
            }
            case 28:
                StepProgressHelper.runLoop((StepProgressHelper) this.target);
                return;
            default: {
                MainThreadDispatcher dispatcher = (MainThreadDispatcher) this.target;
                // The listener list is inspected under its lock; only an empty list gets past this
                // block.
                synchronized (dispatcher.listeners) {
                    System.currentTimeMillis();
                    Iterator iterator = dispatcher.listeners.iterator();
                    // a non-empty list fails: a null entry with NullPointerException, any other with ClassCastException
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                // With no listeners, notifyRunnable is scheduled on the main handler one second
                // later.
                dispatcher.mainHandler.postDelayed(dispatcher.notifyRunnable, 1000L);
                return;
            }
        }
    }

    /**
     * Kind 1 form: the int argument is ignored and the player core becomes the target, so case 1
     * can reach its analytics collector.
     */
    public DelayedRunnable(PlayerCore core, int unused) {
        this.kind = 1;
        this.target = core;
    }

    /**
     * Kind 2 form: only the message is kept as target; the core argument is not stored.
     */
    public DelayedRunnable(PlayerCore core, QueuedMessage message) {
        this.kind = 2;
        this.target = message;
    }

    /**
     * General form; each kind must be paired with the target type its case casts to.
     */
    public DelayedRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loads emoji metadata for case 3 and reports the outcome to the loader's listener, calling
     * finish after either success or failure.
     */
    private void loadMetadata() {
        FontRequestLoader loader = (FontRequestLoader) this.target;
        synchronized (loader.lock) {
            // With no listener set, the method returns before fetching anything.
            if (loader.listener == null) {
                return;
            }
        }

        try {
            FontFetchResult fetchResult = loader.fetchFonts();
            int result = fetchResult.statusCode;
            if (result == 2) {
                // only synchronises with the lock, nothing is retried
                synchronized (loader.lock) {
                }
            }
            // Any non-zero status becomes an exception that the outer catch passes to onFailed;
            // e.g. status 1 gives "fetchFonts result is not OK. (1)".
            if (result != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
            }

            EmojiMetadata metadata;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontFetchResult[] fonts = new FontFetchResult[]{fetchResult};
                CssUtils.trace("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompatHolder.impl.createFromFontInfo(loader.context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // The font file at the fetch result's URI is memory-mapped; if mapping or building
                // the typeface fails, the exception below is reported through onFailed.
                MappedByteBuffer buffer = Preconditions.mmap(loader.context, fetchResult.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The metadata pairs the typeface with what FontMetadataParser reads from the
                    // mapped buffer.
                    metadata = new EmojiMetadata(typeface, FontMetadataParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                // Closes the buildTypeface section opened above, also when building throws.
                Trace.endSection();
            }

            // The listener is read again under the lock because it may have been cleared while
            // fetching; a cleared listener is not notified.
            synchronized (loader.lock) {
                ChangedFlags listener = loader.listener;
                if (listener != null) {
                    listener.onLoaded(metadata);
                }
            }
            loader.finish();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                ChangedFlags listener = loader.listener;
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
            loader.finish();
        }
    }
}

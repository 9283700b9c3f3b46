/*
 * Runs one of many unrelated small jobs chosen by taskId. Each case casts the stored target to the
 * type it expects, so an id paired with the wrong target throws ClassCastException. The jobs
 * include opening the skit text route after a VIP check, recreating an activity with reflection
 * below API 28, hover-exit and semantics upkeep on a view wrapper, a locked countdown, appending
 * recorded audio to a file, and single calls on UI, player and editor objects. Id 27 falls through
 * to a popup-state update after the switch. Any unlisted id reaches default, which lays out a talk
 * input bar or reposts itself until the bar is measured.
 */
package com.callevex.android.inner;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.MotionEvent;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.user.ActivityInfoResp;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.DiyRoles3DAdvanceApp;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment;
import com.brinotia.threedimen.proxy.ActionBlockProxy;
import com.brinotia.threedimen.proxy.diy.EditProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public final class TaskRunnable3 implements Runnable {

    /**
     * Selects the switch case in run(); target must have the type that case casts to.
     */
    public final int taskId;
    public final Object target;

    public TaskRunnable3(Object obj, int v) {
        this.taskId = v;
        this.target = obj;
    }

    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0: {
                    AISkitSettingActivity settingActivity = (AISkitSettingActivity) this.target;
                    // A non-VIP user who picked a VIP voice gets a dialog and no navigation;
                    // everyone else goes on to the text screen.
                    if (settingActivity.vipVoiceSelected && !UserService.getInstance3().isVip()) {
                        Companion7 dialogs = DrawDialogs.Companion;
                        String message = Resources2.getString2(R.string.ai_skit_vip_voice_required);
                        String confirmText = Resources2.getString2(R.string.ai_talk_confirm);
                        dialogs.getClass();
                        Companion7.showChooseDialogV2(settingActivity, message, confirmText, "", new RoleCallback(settingActivity, 1), false, null);
                        return;
                    }
                    UnusedPlaceholderB textCompanion = AISkitTextActivity.Companion;
                    String modelName = SkitModels.current.getModelFileName();
                    int modelId = SkitModels.current.getId();
                    String soundType = settingActivity.soundType;
                    int speed = settingActivity.speed;
                    boolean subtitle = settingActivity.subtitle;
                    boolean transition = settingActivity.transition;
                    String tagId = settingActivity.tagId;
                    CanvasSizeType canvasSizeType = settingActivity.canvasSizeType;
                    textCompanion.getClass();
                    // These checks throw on a null modelName, soundType, tagId or canvasSizeType
                    // before any shared state changes, so a failure leaves activityHolder
                    // untouched and nothing navigates.
                    Intrinsics.checkNotNullParameter(modelName, "modelName");
                    Intrinsics.checkNotNullParameter(soundType, "soundType");
                    Intrinsics.checkNotNullParameter(tagId, "tagId");
                    Intrinsics.checkNotNullParameter(canvasSizeType, "canvasSizeType");
                    // A fresh holder replaces any previous one and records only this setting
                    // activity.
                    AISkitTextActivity.activityHolder = new ActivityHolder(0);
                    AISkitTextActivity.activityHolder.activities.add(settingActivity);
                    // The collected settings are passed to the route as a map; canvasSize carries
                    // canvasSizeType.value rather than the enum itself.
                    RouterCompanion.router.goWithMapParams(settingActivity, "/create/ai/skit_text", MapsKt.mapOf(new Pair2[]{new Pair2("modelName", modelName), new Pair2("modelId", modelId), new Pair2("soundType", soundType), new Pair2("speed", speed), new Pair2("subtitle", subtitle), new Pair2("transition", transition), new Pair2("tagId", tagId), new Pair2("canvasSize", canvasSizeType.value)}));
                    return;
                }
                case 1:
                    ActionBlockProxy.notifyCinemaAdapterChanged((ActionBlockProxy) this.target);
                    return;
                case 2: {
                    Activity activity = (Activity) this.target;
                    // A finishing activity is left alone.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Both statics are read once up front. A null mainHandler is only hit when
                    // posting inside the try below, which sends it to the catch's plain
                    // recreate().
                    Handler mainHandler = ActivityRecreateHelper.mainHandler == null ? null : ActivityRecreateHelper.mainHandler;
                    Method relaunchMethod = ActivityRecreateHelper.relaunchMethod == null ? null : ActivityRecreateHelper.relaunchMethod;
                    // From API 28 on, plain recreate() is used and the reflective path is skipped.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // On API 26 and 27 the reflected relaunch method is required; without it
                        // the code falls back to recreate().
                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                            if (relaunchMethod == null) {
                                activity.recreate();
                                return;
                            }
                        }

                        // Each missing prerequisite (no hook, a null token, a null thread object)
                        // falls back to a plain recreate().
                        if (ActivityRecreateHelper.fallbackHook == null && ActivityRecreateHelper.primaryHook == null) {
                            activity.recreate();
                            return;
                        }

                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }

                        Object mainThread = ActivityRecreateHelper.threadField.get(activity);
                        if (mainThread == null) {
                            activity.recreate();
                            return;
                        }

                        Application application = activity.getApplication();
                        RecreateLifecycleCallbacks lifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                        // The lifecycle callbacks are registered, and a task carrying the token is
                        // posted, before the relaunch. The finally block always posts a second
                        // task with the application and the callbacks, whether the relaunch or
                        // recreate() ran normally or threw.
                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        mainHandler.post(new TaskRunnable4(lifecycleCallbacks, 2, token));
                        boolean relaunchViaThread = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                        try {
                            if (relaunchViaThread) {
                                // API 26 and 27 relaunch through the reflected method on the
                                // thread object, passing the token and fixed arguments; the other
                                // levels below 28 reach recreate() after the registration.
                                relaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, false, null, null, false, false});
                                return;
                            }

                            activity.recreate();
                        }
                        finally {
                            mainHandler.post(new TaskRunnable4(application, 3, lifecycleCallbacks));
                        }

                        return;
                    }
                    catch (Throwable ignored) {
                        // Any failure on this path, including a reflection error or a null field,
                        // ends in a plain recreate().
                        activity.recreate();
                        return;
                    }
                }
                case 3: {
                    ComposeViewWrapper composeView = (ComposeViewWrapper) this.target;
                    // The flag is cleared first, so a new hover exit can be scheduled. The stored
                    // event must still be ACTION_HOVER_EXIT, or the check below throws;
                    // checkNotNull throws if no event is stored.
                    composeView.hoverExitScheduled = false;
                    MotionEvent lastEvent = composeView.previousMotionEvent;
                    Intrinsics.checkNotNull(lastEvent);
                    if (lastEvent.getActionMasked() != 10) {
                        throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                    }

                    composeView.sendMotionEvent(lastEvent);
                    return;
                }
                case 4: {
                    AccessibilityHost host = (AccessibilityHost) this.target;
                    // Layout is brought up to date before semantics are checked, so the check sees
                    // the current tree. Each step runs in its own trace section, closed in finally
                    // even when the step throws.
                    Trace.beginSection("measureAndLayout");
                    try {
                        ComposeViewWrapper composeView = host.view;
                        SharedInstance2 ownerCompanion = SharedInstanceOwner.Companion;
                        composeView.measureAndLayout(true);
                    }
                    finally {
                        Trace.endSection();
                    }

                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        host.checkForSemanticsChanges();
                    }
                    finally {
                        Trace.endSection();
                    }

                    // The scheduled flag is cleared only when both steps finish; if either throws,
                    // it stays true.
                    host.semanticsCheckScheduled = false;
                    return;
                }
                case 5: {
                    ContentChangeTracker tracker = (ContentChangeTracker) this.target;
                    boolean active = tracker.isActive();
                    IntKeyMap previousNodes = tracker.previousNodes;
                    // An inactive tracker returns early; checkPending stays set and the previous
                    // snapshots are kept.
                    if (!active) {
                        return;
                    }

                    ComposeViewWrapper composeView = tracker.view;
                    SharedInstance2 ownerCompanion = SharedInstanceOwner.Companion;
                    composeView.measureAndLayout(true);
                    // Node and subtree changes are sent against previousRoot before the per-node
                    // text diff.
                    tracker.sendNodeChanges(composeView.getSemanticsOwner().rootNode(), tracker.previousRoot);
                    tracker.sendSubtreeChanges(composeView.getSemanticsOwner().rootNode(), tracker.previousRoot);
                    IntKeyMap currentNodes = tracker.currentNodes();
                    int[] keys = currentNodes.keys;
                    long[] metadata = currentNodes.metadata;
                    // metadata holds one control byte per slot, eight slots per long. For example,
                    // a metadata array of length 3 gives lastGroup 1, so groups 0 and 1 are
                    // visited.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // Groups whose slots are all free are skipped.
                            if (((~slots << 7) & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                                int groupSize = 8;
                                // slotCount is 8 for every group before the last and 7 for the
                                // last. At group == lastGroup, ~0 >>> 31 is 1, so 8 - 1 = 7; for
                                // an earlier group the difference is negative, its complement is
                                // non-negative, and the shift gives 0.
                                int slotCount = 8 - (~(group - lastGroup) >>> 0x1F);
                                for (int slot = 0; slot < slotCount; ++slot) {
                                    // A control byte below 0x80 marks an occupied slot; the shift
                                    // by 8 after each slot brings the next byte to the bottom.
                                    if ((slots & 0xFFL) < 0x80L) {
                                        int nodeId = keys[(group << 3) + slot];
                                        SemanticsSnapshot previous = (SemanticsSnapshot) previousNodes.get(nodeId);
                                        SemanticsNodeEntry entry = (SemanticsNodeEntry) currentNodes.get(nodeId);
                                        LayoutTreeNode node = entry == null ? null : entry.node;
                                        // Every occupied key must have a current entry; a missing
                                        // one throws.
                                        if (node == null) {
                                            ComposeStateFactory.throwMissingValue("no value for specified key");
                                            throw null;
                                        }

                                        int id = node.id;
                                        SemanticsConfig config = node.config;
                                        LinkedHashMap props = config.props;
                                        // A node with no previous snapshot counts as new, so each
                                        // text property it has is reported as it is.
                                        if (previous == null) {
                                            for (Object item : (Iterable) config) {
                                                Map.Entry property = (Map.Entry) item;
                                                if (Intrinsics.areEqual(property.getKey(), SemanticsKeys.text)) {
                                                    Object value = props.get(SemanticsKeys.text);
                                                    if (value == null) {
                                                        value = null;
                                                    }

                                                    List texts = (List) value;
                                                    // Only the first text item is reported; an absent
                                                    // list or item reports the string "null" through
                                                    // String.valueOf.
                                                    tracker.notifyTextChanged(id, String.valueOf((texts == null ? null : ((TextHolder) CollectionsKt.firstOrNull(texts)))));
                                                }
                                            }
                                        }
                                        else {
                                            // For a known node, only a change in the first text
                                            // item between the old snapshot and the current config
                                            // is reported.
                                            for (Object item : (Iterable) config) {
                                                Map.Entry property = (Map.Entry) item;
                                                if (!Intrinsics.areEqual(((SemanticsKey) property.getKey()), SemanticsKeys.text)) {
                                                    continue;
                                                }

                                                Object oldValue = previous.config.props.get(SemanticsKeys.text);
                                                if (oldValue == null) {
                                                    oldValue = null;
                                                }

                                                List oldTexts = (List) oldValue;
                                                TextHolder oldText = oldTexts == null ? null : ((TextHolder) CollectionsKt.firstOrNull(oldTexts));
                                                Object newValue = props.get(SemanticsKeys.text);
                                                if (newValue == null) {
                                                    newValue = null;
                                                }

                                                List newTexts = (List) newValue;
                                                TextHolder newText = newTexts == null ? null : ((TextHolder) CollectionsKt.firstOrNull(newTexts));
                                                if (!Intrinsics.areEqual(oldText, newText)) {
                                                    tracker.notifyTextChanged(id, String.valueOf(newText));
                                                }
                                            }
                                        }
                                    }

                                    slots >>= 8;
                                }

                                // Only the last group has a slotCount below 8, so the walk ends
                                // after scanning it.
                                if (slotCount != groupSize) {
                                    break;
                                }
                            }

                            if (group == lastGroup) {
                                break;
                            }

                            ++group;
                        }
                    }

                    // The snapshots are rebuilt only after diffing; clearing them earlier would
                    // make every node look new.
                    previousNodes.clear();
                    IntKeyMap latestNodes = tracker.currentNodes();
                    int[] latestKeys = latestNodes.keys;
                    Object[] latestValues = latestNodes.values;
                    long[] latestMetadata = latestNodes.metadata;
                    int lastLatestGroup = latestMetadata.length - 2;
                    if (lastLatestGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = latestMetadata[group];
                            if (((~slots << 7) & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                                int groupSize = 8;
                                int slotCount = 8 - (~(group - lastLatestGroup) >>> 0x1F);
                                for (int slot = 0; slot < slotCount; ++slot) {
                                    if ((slots & 0xFFL) < 0x80L) {
                                        int index = (group << 3) + slot;
                                        int nodeId = latestKeys[index];
                                        // values is indexed by the same slot index as keys, so
                                        // each occupied slot yields its node directly.
                                        LayoutTreeNode node = ((SemanticsNodeEntry) latestValues[index]).node;
                                        IntKeyMap nodes = tracker.currentNodes();
                                        previousNodes.set(nodeId, new SemanticsSnapshot(node, nodes));
                                    }

                                    slots >>= 8;
                                }

                                if (slotCount != groupSize) {
                                    break;
                                }
                            }

                            if (group == lastLatestGroup) {
                                break;
                            }

                            ++group;
                        }
                    }

                    LayoutTreeNode root = composeView.getSemanticsOwner().rootNode();
                    IntKeyMap rootNodes = tracker.currentNodes();
                    // Storing the new root snapshot and clearing checkPending end the cycle, so a
                    // later change can schedule a new check.
                    tracker.previousRoot = new SemanticsSnapshot(root, rootNodes);
                    tracker.checkPending = false;
                    return;
                }
                case 6: {
                    CountedCompletion completion = (CountedCompletion) this.target;
                    // pendingCount, cancelled and failure are read and written only under
                    // completion.lock; the inner synchronized on the same lock re-enters without
                    // blocking.
                    synchronized (completion.lock) {
                        if (!completion.cancelled) {
                            --completion.pendingCount;
                            long remaining = completion.pendingCount;
                            // Reaching exactly 0 completes, and going below 0 records an
                            // IllegalStateException as failure without completing. For example,
                            // pendingCount 1 drops to 0 and completes, and a later run takes 0 to
                            // -1 and records the failure. A cancelled completion is left
                            // untouched.
                            if (remaining <= 0L) {
                                if (remaining < 0L) {
                                    IllegalStateException failure = new IllegalStateException();
                                    synchronized (completion.lock) {
                                        completion.failure = failure;
                                        return;
                                    }
                                }

                                completion.complete();
                            }
                        }

                        return;
                    }
                }
                case 7: {
                    androidx.media3.common.audio.b receiverHolder = (androidx.media3.common.audio.b) this.target;
                    receiverHolder.a.unregisterReceiver(receiverHolder.b);
                    return;
                }
                case 8:
                    ((androidx.media3.exoplayer.audio.a) this.target).c();
                    return;
                case 9: {
                    AudioRecorder recorder = (AudioRecorder) this.target;
                    Logger logger = AudioRecorder.LOG;
                    File recordFile = recorder.mRecordFile;
                    // mRecordFile must be set before this task runs. An unset value throws through
                    // the uninitialized-property helper, as mBuffer and mRecordFileOutputStream do
                    // below.
                    if (recordFile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRecordFile");
                        throw null;
                    }

                    // The file is opened in append mode, so bytes from an earlier run on the same
                    // file are kept.
                    recorder.mRecordFileOutputStream = new FileOutputStream(recordFile, true);
                    while (true) {
                        int state = recorder.state;
                        ObjectHolder.Companion.getClass();
                        // The loop continues while recorder.state stays at 10 and ends as soon as
                        // it changes.
                        if (state != 10) {
                            break;
                        }

                        AudioRecord audioRecord = recorder.audioRecord;
                        Integer readCount;
                        if (audioRecord != null) {
                            byte[] buffer = recorder.mBuffer;
                            if (buffer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                                throw null;
                            }
                            // read fills at most bufferSize bytes of mBuffer and returns the
                            // count. When audioRecord is null, no read happens and readCount stays
                            // null, so that pass does nothing.
                            readCount = audioRecord.read(buffer, 0, recorder.bufferSize);
                        } else {
                            readCount = null;
                        }
                        if (readCount != null) {
                            // A positive count is written; a zero or negative result is logged and
                            // the loop goes on.
                            if (readCount.intValue() > 0) {
                                // A failed write is logged and ends the loop, so the stream is
                                // still closed below.
                                try {
                                    OutputStream outputStream = recorder.mRecordFileOutputStream;
                                    if (outputStream == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mRecordFileOutputStream");
                                        throw null;
                                    }

                                    byte[] buffer = recorder.mBuffer;
                                    if (buffer == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                                        throw null;
                                    }

                                    // Only the bytes actually read are written, so a 100-byte read
                                    // writes 100 bytes, not bufferSize.
                                    outputStream.write(buffer, 0, readCount.intValue());
                                }
                                catch (Exception writeError) {
                                    logger.error("RECORD_AUDIO_TASK write to record file failed", writeError);
                                    break;
                                }
                            }
                            else {
                                logger.info("RECORD_AUDIO_TASK AudioRecord.read return :" + readCount);
                            }
                        }
                    }

                    LogUtils.logValue("RECORD_AUDIO_TASK AudioRecord done for state :", recorder.state, logger);
                    OutputStream outputStream = recorder.mRecordFileOutputStream;
                    if (outputStream == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRecordFileOutputStream");
                        throw null;
                    }

                    // Closing releases the file once recording stops.
                    outputStream.close();
                    return;
                }
                case 10: {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    eventDispatcher.getClass();
                    // Acts only on the dispatcher's own thread; from any other thread this task
                    // does nothing.
                    if (Thread.currentThread() == eventDispatcher.thread) {
                        eventDispatcher.postAndDrain(-1, new DispatchTask(11));
                    }

                    return;
                }
                case 11: {
                    BoutiquePlayerFragment boutiquePlayerFragment = (BoutiquePlayerFragment) this.target;
                    Placeholder0 fragmentCompanion = BoutiquePlayerFragment.Companion;
                    // execute() starts the request only after the success and failure handlers
                    // bound to the fragment are attached.
                    APIContext.Companion.drama().getBoutiqueData().onSuccess(new ResultHandler(boutiquePlayerFragment, 11)).onFail(new CallbackDispatcher3(boutiquePlayerFragment, 6)).execute();
                    return;
                }
                case 12:
                    ((CarouselLayoutManager) this.target).requestLayout();
                    return;
                case 13:
                    ((ItemHost) this.target).animateIconVisibility(true);
                    return;
                case 14: {
                    ReportFullyDrawnExecutor reportFullyDrawnExecutor = (ReportFullyDrawnExecutor) this.target;
                    Intrinsics.checkNotNullParameter(reportFullyDrawnExecutor, "this$0");
                    Runnable pending = reportFullyDrawnExecutor.pendingRunnable;
                    // The pending runnable runs at most once and is then cleared; if it throws,
                    // the field stays set.
                    if (pending != null) {
                        pending.run();
                        reportFullyDrawnExecutor.pendingRunnable = null;
                    }

                    return;
                }
                case 15:
                    PendingTask.execute((PendingTask) this.target);
                    return;
                case 16: {
                    EventCollector collector = (EventCollector) this.target;
                    // The release event is sent before the listener set is released.
                    collector.sendEvent(collector.createEventTime(), 0x404, new ReleaseEvent(22));
                    collector.listeners.release();
                    return;
                }
                case 17: {
                    ElapsedTimeTracker timeTracker = (ElapsedTimeTracker) this.target;
                    // Once elapsedTime reaches 300000, the holder's target is marked expired and
                    // the counter restarts at 0. For example, 299999 changes nothing, while 300000
                    // sets expired and resets.
                    if (timeTracker.elapsedTime >= 300000L) {
                        ((FlaggedState) timeTracker.holder.target).expired = true;
                        timeTracker.elapsedTime = 0L;
                    }

                    return;
                }
                case 18:
                    ListDispatcher.dispatch((ArrayList) this.target, 4);
                    return;
                case 19:
                    ((ToggleTarget) this.target).setActive(false);
                    return;
                case 20:
                    ((SyncTarget) this.target).sync();
                    return;
                case 21:
                    ((VideoFrameSink) this.target).output.flush();
                    return;
                case 22: {
                    Placeholder10 mainCompanion = DirectorMainActivity.Companion;
                    // Stores the activity pack asynchronously under the
                    // operational_activities_pack preference key.
                    AppPersistRepository.getInstance2().putPrefAsync("operational_activities_pack", ((ActivityInfoResp) this.target).getPack());
                    return;
                }
                case 23:
                    DiyNewRoleActivity.saveRoleJ3o(((DiyNewRoleActivity) this.target));
                    return;
                case 24:
                    DiyPandaActivity.saveRoleAndUpload(((DiyPandaActivity) this.target));
                    return;
                case 25:
                    DiyRoleTypeFragment.finishActivity(((ThreeDimenShowActivity) this.target));
                    return;
                case 26:
                    DiyRoles3DAdvanceApp.runPending(((DiyRoles3DAdvanceApp) this.target));
                    return;
                case 27:
                    // Id 27 leaves the switch and runs the popup-state code after it; every other
                    // case returns before that point.
                    break;
                case 28:
                    EditProxy.runChangeLayoutWithDisplayHeight(((EditProxy) this.target));
                    return;
                default: {
                    TalkInputBarController barController = (TalkInputBarController) this.target;
                    // Layout is updated only after both measured sizes are positive.
                    if (barController.measuredWidth > 0 && barController.measuredHeight > 0) {
                        barController.updateEmptyBarLayout();
                        return;
                    }

                    // Not measured yet; try again shortly.
                    barController.handler.postDelayed(new TaskRunnable3(barController, 29), 50L);
                    return;
                }
            }

            AnimatedTransition animatedTransition = (AnimatedTransition) this.target;
            boolean popupShowing = animatedTransition.dropdownView.isPopupShowing();
            // onPopupShowingChanged runs while popupShowing still holds the old value; the new
            // value is stored only afterwards.
            animatedTransition.onPopupShowingChanged(popupShowing);
            animatedTransition.popupShowing = popupShowing;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement is never reached; it only satisfies
            // the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as it is. At the call site T is inferred as RuntimeException, which is why run() needs
        // no throws clause.
        throw (T) thrown;
    }
}

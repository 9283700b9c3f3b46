/*
 * Runs one of many small deferred actions chosen by an integer kind, so a single Runnable type can
 * be posted to handlers and schedulers for unrelated jobs. Each constructor stores a target
 * object, a payload object and the kind. run() switches on the kind, casts target and payload to
 * the types that branch expects, and calls into audio, player, fragment, file-cache and UI code.
 * Some branches hand work on instead of finishing it here: kind 12 posts a kind-13 instance of
 * this class, and kinds 2, 3 and 20 pass results to schedulers or async API callbacks.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.WorkInfoListResp;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.PlayScriptMode;
import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.alnedex.android.page.main.web.InnerH5WebActivity;
import com.jme3.light.DirectionalLight;
import com.jme3.system.android.JmeAndroidSystem;
import com.brinotia.pieces.template.player.three.dimen.ui.player.DiyRoles3DAdvanceApp;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy$executeSoundToText$1;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy$executeTextToSound$1;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Object the action works on; its real type depends on kind and is only checked by the cast in
     * run().
     */
    public final Object target;

    /**
     * Second argument of the action, cast per kind in the same way as target.
     */
    public final Object payload;

    /**
     * Selects the branch in run(); values 0 to 28 have their own case and any other value takes
     * the default branch.
     */
    public final int kind;

    /**
     * Fixes the kind to 24; service is not stored, so only target and payload reach run().
     */
    public DispatchRunnable2(PlayScript target, DraftPlayScriptService service, ActionTask2 payload) {
        this.kind = 24;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the kind to 17; helper is not stored, because run() calls the static
     * ViewBoundsHelper.applyBounds instead.
     */
    public DispatchRunnable2(ViewBoundsHelper helper, View target, Rect payload) {
        this.kind = 17;
        this.target = target;
        this.payload = payload;
    }

    /**
     * General form: the caller must pair kind with a target and payload of the types that case
     * casts to, or run() throws ClassCastException.
     */
    public DispatchRunnable2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Only kind 26 uses this flag; it starts true and is cleared there when no position change
        // needs reporting.
        boolean z = true;
        switch (this.kind) {
            // This case and kinds 1, 4, 5, 6, 15, 17, 21, 22, 23 and 25 only cast target and
            // payload and forward them to one static method.
            case 0:
                AIMakeCoreProxy$executeSoundToText$1.runOnProxy((AIMakeCoreProxy) this.target, (AIMakeCoreProxy$executeSoundToText$1) this.payload);
                return;
            case 1:
                AIMakeCoreProxy$executeTextToSound$1.runOnProxy((AIMakeCoreProxy) this.target, (AIMakeCoreProxy$executeTextToSound$1) this.payload);
                return;
            case 2:
                String sourceText = (String) this.target;
                ApiRequest request = (ApiRequest) this.payload;
                // Nothing runs here: the text and request are wrapped and submitted as a kind-19
                // TaskRunnable, so the work happens later on the scheduler.
                TextHolder textHolder = new TextHolder(sourceText);
                RoleCallback roleCallback = new RoleCallback(request, 3);
                SchedulerCompanion scheduler = AppScheduling.Companion;
                TaskRunnable runnableTask = new TaskRunnable(textHolder, 19, roleCallback);
                scheduler.getClass();
                SchedulerCompanion.submit(runnableTask);
                return;
            case 3:
                SceneDraftBuilder subtitleV2 = (SceneDraftBuilder) this.target;
                BaseStatefulCaller2 task4 = (DispatchTask4) this.payload;
                ArrayList<ExportOptions> arrayList = subtitleV2.subtitleItems;
                // A null or empty subtitle list ends at once with a success message, so the caller
                // still gets a callback.
                if (arrayList == null || arrayList.isEmpty()) {
                    task4.invokeSuccessThisThread("empty role text");
                    return;
                }
                // The first pass counts items that have an audio URL but no text; a count of zero
                // means nothing needs transcribing, and success is reported without any request.
                Counter counter = new Counter();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    String audioUrl = arrayList.get(i).audioUrl;
                    if (audioUrl != null && audioUrl.length() != 0) {
                        String roleText = arrayList.get(i).text;
                        if (roleText == null == true || roleText.length() == 0) {
                            counter.count++;
                        }
                    }
                }
                if (counter.count == 0) {
                    task4.invokeSuccessThisThread("no need sound to text");
                    return;
                }
                int size2 = arrayList.size();
                // The second pass starts one audioToText request per counted item, passing the
                // shared counter, the index and the task to both the success and failure
                // callbacks, so completion is tracked there rather than in this method.
                for (int i = 0; i < size2; i++) {
                    String audioUrl = arrayList.get(i).audioUrl;
                    if (audioUrl != null && audioUrl.length() != 0) {
                        String roleText = arrayList.get(i).text;
                        if (roleText == null == true || roleText.length() == 0) {
                            APIContext.Companion.audioTransferAPI().audioToText(arrayList.get(i).audioUrl).onSuccess(new ActionDispatcher3(counter, subtitleV2, i, task4, 6)).onFail(new DispatchLambda6(counter, 2, task4)).execute();
                        }
                    }
                }
                return;
            case 4:
                Ai2dShowActivity.handleResult((Ai2dShowActivity) this.target, (String) this.payload);
                return;
            case 5:
                AlbumShowActivity.runFirstPropPrepare((AlbumShowActivity) this.target, (ThreeDimenElementWrapper) this.payload);
                return;
            case 6:
                LongSparseHelper.applyArray((SparseOwner) this.target, (LongSparseArray) this.payload);
                return;
            case 7:
                Releasable swipeRefreshHelper = (Releasable) this.target;
                Runnable runnable = (Runnable) this.payload;
                swipeRefreshHelper.getClass();
                // release() sits in finally, so it runs even when the wrapped runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    swipeRefreshHelper.release();
                }
            case 8:
                PoolOwner poolOwner = (PoolOwner) this.target;
                TaskRunnable task = (TaskRunnable) this.payload;
                ((MediaEncoder) poolOwner.encoder).release();
                LockHolder lockHolder = (LockHolder) poolOwner.lockHolder;
                synchronized (lockHolder.lock) {
                    lockHolder.reset();
                    task.run();
                }
                return;
            case 9:
                // The audio manager is stored in the static field before onReady(), so the
                // callback can already read it.
                CharClassifier.audioManager = (AudioManager) ((Context) this.target).getSystemService("audio");
                ((AudioSetupCallback) this.payload).onReady();
                return;
            case 10:
                ActionListener actionListener = (ActionListener) this.target;
                synchronized ((SyncMonitor) this.payload) {
                }
                PlayerSurfaceListener ListenerSet = (PlayerSurfaceListener) actionListener.source;
                String tag = Constants.tag;
                PlayerImpl collector = ListenerSet.player.eventCollector;
                collector.sendEvent(collector.createEventTime((bh4) collector.queue.currentPeriod), 1013, new EventAction(28));
                return;
            case 11:
                PlayerSurfaceListener surfaceListener = (PlayerSurfaceListener) ((ActionListener) this.target).source;
                String tagValue = Constants.tag;
                ActionListener.dispatch(surfaceListener.player.listeners, (ey0) this.payload);
                return;
            case 12:
                DialogViewHolder adapter = (DialogViewHolder) this.target;
                // Reads the routed device on this thread and, when there is one, hands it to a
                // kind-13 instance posted on the adapter's handler; a null device ends the action.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.payload).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) adapter.handler).post(new DispatchRunnable2(adapter, 13, routedDevice));
                    return;
                }
                return;
            case 13:
                DialogViewHolder adapter2 = (DialogViewHolder) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.payload;
                AudioHolder audioHolder = (AudioHolder) adapter2.audioHolder;
                // Nothing happens without an audio holder, without a receiver, or when the device
                // equals receiver.i.
                if (audioHolder != null) {
                    androidx.media3.exoplayer.audio.a receiver = ((FactoryHolder) ((CodeCountdownHelper) adapter2.owner).delegate).audioReceiver;
                    if (receiver != null && !audioDeviceInfo.equals(receiver.i)) {
                        // The new device is stored before AudioSupport is built; the HDMI plug
                        // intent comes from registerReceiver with a null receiver, which returns
                        // the current sticky broadcast without registering anything.
                        receiver.i = audioDeviceInfo;
                        Context context = receiver.a;
                        AudioAttributesHolder attributes = receiver.j;
                        List list = receiver.a();
                        EmptyImmutableArrayList empty = AudioSupport.emptyList;
                        AudioSupport support = AudioSupport.create(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attributes, audioDeviceInfo, list);
                        receiver.b(support);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                HolderWrapper wrapper = (HolderWrapper) this.target;
                ValueFunction function = (ValueFunction) this.payload;
                // The function result replaces wrapper.value at once, but it is posted on only
                // while the pool's looper thread is alive; after that thread ends, the value
                // changes without any post.
                Object updated = wrapper.value = function.apply(wrapper.value);
                Posting2 posting2 = new Posting2(wrapper, updated, 1);
                MessagePool pool = (MessagePool) wrapper.poster;
                boolean isAlive = pool.handler.getLooper().getThread().isAlive();
                if (isAlive) {
                    pool.post(posting2);
                }
                return;
            case 15:
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                p15 dispatcher = (p15) this.payload;
                ComponentActivity._access$addObserverForBackInvoker(componentActivity, dispatcher);
                return;
            case 16:
                UriCallback callback = (UriCallback) this.target;
                Uri uri = (Uri) this.payload;
                // The pending flag is cleared before the URI is handled.
                callback.pending = false;
                callback.handleUri(uri);
                return;
            case 17:
                ViewBoundsHelper.applyBounds((Rect) this.payload, (View) this.target);
                return;
            case 18:
                androidx.fragment.app.e transitionInfo = (pk1) this.target;
                androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) this.payload;
                transitionInfo.a();
                // Logs only when FragmentManager.I(2) returns true; transitionInfo.a() runs either
                // way.
                if (androidx.fragment.app.FragmentManager.I(2)) {
                    StringBuilder sb = new StringBuilder("Transition for operation ");
                    sb.append(operation);
                    sb.append(" has completed");
                    Log.v("FragmentManager", sb.toString());
                    return;
                }
                return;
            case 19:
                ProgressViews playerViewTextureView = (ProgressViews) this.target;
                Event request2 = (Event) this.payload;
                VideoFrameSink frameSink = (VideoFrameSink) playerViewTextureView.sink;
                frameSink.outputListener.onEvent(request2);
                return;
            case 20:
                TradeRecordListPresenter request3 = (TradeRecordListPresenter) this.target;
                DispatchingAction timeoutListener = (DispatchingAction) this.payload;
                // TextUtils.isEmpty treats both null and an empty string as a missing cache, and
                // then only a DispatchingAction built from the listener and 20 is posted.
                String string = AppPersistRepository.getInstance2().readFile("discovery_work_list2.json");
                if (TextUtils.isEmpty(string)) {
                    SchedulerCompanion emptyScheduler = AppScheduling.Companion;
                    DispatchingAction emptyTask = new DispatchingAction(timeoutListener, 20);
                    emptyScheduler.getClass();
                    SchedulerCompanion.post(emptyTask);
                    return;
                }
                JsonUtil.Companion json = JsonUtil.Companion;
                SchedulerCompanion delayedScheduler = AppScheduling.Companion;
                // Parsing happens on this thread; the parsed list, the listener and the presenter
                // go to a RunnableTask2 that is posted after 50 ms.
                RunnableTask2 parsedTask = new RunnableTask2((WorkInfoListResp) json.parseObject(string, WorkInfoListResp.class), timeoutListener, request3, 4);
                delayedScheduler.getClass();
                SchedulerCompanion.postDelayed(parsedTask, 50L);
                return;
            case 21:
                DiyCategoryPropFragment.applyMaterialInfo((DiyCategoryPropFragment) this.target, (ThreeDimenMaterialInfoResp) this.payload);
                return;
            case 22:
                DiyNewRoleActivity.applyMaterialInfo((DiyNewRoleActivity) this.target, (ThreeDimenMaterialInfoResp) this.payload);
                return;
            case 23:
                DiyRoles3DAdvanceApp.applyLight((DiyRoles3DAdvanceApp) this.target, (DirectionalLight) this.payload);
                return;
            case 24:
                PlayScript timeoutListener2 = (PlayScript) this.target;
                BaseStatefulCaller2 task6 = (ActionTask2) this.payload;
                // Builds a fresh draft detail from the script's id, title, size and scene, with
                // one paragraph from ParagraphFactory.create with two empty strings, an empty role
                // list and the DRAFT mode ordinal.
                PlayScriptDetail touchEventStat = new PlayScriptDetail();
                touchEventStat.setId(timeoutListener2.getId());
                touchEventStat.setTitle(timeoutListener2.getTitle());
                touchEventStat.setHost_img("");
                touchEventStat.setWidth(timeoutListener2.getWidth());
                touchEventStat.setHeight(timeoutListener2.getHeight());
                touchEventStat.getParagraph_list().add(ParagraphFactory.create(1, "", ""));
                touchEventStat.setRole_list(new ArrayList());
                touchEventStat.setMode(PlayScriptMode.DRAFT.ordinal());
                touchEventStat.setScene(timeoutListener2.getScene());
                // Only BLESS-scene drafts get useStatics set to true.
                if (touchEventStat.getScene() == PlayScriptScene.BLESS) {
                    touchEventStat.setUseStatics(true);
                }
                // The draft is written as JSON under a name built from the id and the
                // play_script_detail_draft_ prefix before the UI-thread success callback, so the
                // file exists when the callback runs.
                AppPersistRepository.getInstance2().writeFile(MiscUtil.concatWithLong(touchEventStat.getId(), "play_script_detail_draft_"), JsonUtil.Companion.toJson(touchEventStat));
                task6.invokeSuccessOnUiThread(touchEventStat);
                return;
            case 25:
                Edit3d.resetAndChangeFloor((Edit3d) this.target, (Scene3D) this.payload);
                return;
            case 26:
                ActionParams action = (ActionParams) this.target;
                UpdateParams timelineChangeReason = (UpdateParams) this.payload;
                // Each update subtracts its ack count from the pending count, and the timeline is
                // applied only when the count reaches zero. For example, pendingCount 2 with
                // ackCount 1 leaves 1 and does nothing; a second ack of 1 brings it to 0 and
                // applies. A change reason from any of these updates is kept in pendingReason
                // until then.
                int i = action.pendingCount - timelineChangeReason.ackCount;
                action.pendingCount = i;
                if (timelineChangeReason.hasChange) {
                    action.pendingReason = timelineChangeReason.reason;
                    action.hasPendingChange = true;
                }
                if (i == 0) {
                    oo7 timeline = ((TimelineHolder) timelineChangeReason.info).timeline;
                    boolean wasEmpty = action.currentInfo.timeline.p();
                    int index = -1;
                    // When p() was false on the current timeline and is true on the new one, the
                    // mask index and mask position are reset.
                    if (!wasEmpty && timeline.p()) {
                        action.maskIndex = -1;
                        action.maskPosition = 0L;
                    }
                    // Periods of the new timeline are assigned to holders by position k, which
                    // relies on both lists having the same length, the condition passed to or8.z.
                    if (!timeline.p()) {
                        List periodList = Arrays.asList(((bm5) timeline).h);
                        or8.z(periodList.size() == action.holders.size());
                        for (int k = 0; k < periodList.size(); k++) {
                            ((PeriodHolder) action.holders.get(k)).timeline = (oo7) periodList.get(k);
                        }
                    }
                    boolean pending = action.hasPendingChange;
                    long position = -9223372036854775807L;
                    // With no pending change the flag becomes false, and index and position keep
                    // their initial values.
                    if (pending) {
                        boolean bothEmpty = ((TimelineHolder) timelineChangeReason.info).timeline.p() && action.currentInfo.timeline.p();
                        boolean samePeriod = ((TimelineHolder) timelineChangeReason.info).periodId.equals(action.currentInfo.periodId);
                        boolean samePosition = ((TimelineHolder) timelineChangeReason.info).startPosition == action.currentInfo.lastPosition;
                        // The flag is cleared when p() is true on both timelines, or when both the
                        // period id and the start position match the current info; otherwise index
                        // and position are recomputed.
                        if (bothEmpty || samePeriod && samePosition) {
                            z = false;
                        }
                        if (z) {
                            index = action.resolveIndex();
                            // When p() is false on the new timeline and periodId.b() is false, the
                            // position is the start position plus period.offset read after
                            // timeline.g(periodUid, period); for example, start 5000 and offset
                            // 200 give 5200. Otherwise the start position is used as it is.
                            if (!timeline.p() && !((TimelineHolder) timelineChangeReason.info).periodId.b()) {
                                TimelineHolder info = (TimelineHolder) timelineChangeReason.info;
                                bh4 periodId = info.periodId;
                                long startPosition = info.startPosition;
                                Object periodUid = periodId.a;
                                PeriodInfo period = action.period;
                                timeline.g(periodUid, period);
                                position = startPosition + period.offset;
                            } else {
                                position = ((TimelineHolder) timelineChangeReason.info).startPosition;
                            }
                        }
                    } else {
                        index = -1;
                        position = -9223372036854775807L;
                        z = false;
                    }
                    // The pending flag is cleared before applyInfo, so a later update starts with
                    // no pending change.
                    action.hasPendingChange = false;
                    action.applyInfo((TimelineHolder) timelineChangeReason.info, 1, z, action.pendingReason, position, index, false);
                }
                return;
            case 27:
                vy2 request4 = (vy2) this.target;
                UriRequest uriRequest = (UriRequest) this.payload;
                Uri uri2 = uriRequest.uri;
                // Looks up the entry registered for this URI; an unknown URI does nothing.
                ResourceEntry resourceEntry = (ResourceEntry) ((ResourceHolder) request4.c.delegate).registry.entries.get(uri2);
                if (resourceEntry != null) {
                    ResourceEntry.refresh(resourceEntry, uri2, true);
                    return;
                }
                return;
            case 28:
                InnerH5WebActivity h5WebActivity = (InnerH5WebActivity) this.target;
                H5WebChromeClient webChromeClient = (H5WebChromeClient) this.payload;
                ViewGroup container = h5WebActivity.container;
                // addView throws IllegalStateException if the chrome client's view already has a
                // parent.
                container.addView(webChromeClient.view);
                return;
            default:
                // Any kind outside 0 to 28 ends here, passing target as a Context and payload as a
                // String to JmeAndroidSystem.c.
                JmeAndroidSystem.c((Context) this.target, (String) this.payload);
                return;
        }
    }
}

/*
 * Packs nine small coroutine bodies into one SuspendLambda class, with caseIndex choosing which
 * body runs. A caller holds a template instance. invoke(receiver, continuation) calls create,
 * which builds a fresh instance with the same caseIndex, then runs invokeSuspend on it. create
 * copies context and payload, except cases 2 and 3, which take the receiver scope as context
 * instead. Each body first rethrows a failed resume result via throwOnFailure, then works directly
 * on its stored objects. The bodies show toasts, launch or block on calls, fill screens, issue an
 * API delete or deliver a bitmap.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.ResSkeletonMaterialTypeBeanOnApi;
import com.alnedex.android.direct.service.bean.ResourceInfo;
import com.alnedex.android.direct.service.data.DramaDataCache;
import com.alnedex.android.page.main.play.script.PlayScriptActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/** Coroutine body shared by several screens; {@link #caseIndex} selects the task that runs. */
public final class SuspendLambdaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the body in invoke, create and invokeSuspend. create turns any value outside 0 to 7
     * into 8, which falls to the default body.
     */
    public final int caseIndex;
    /**
     * Not final because create fills it after construction for cases 2 and 3, where it holds the
     * receiver scope. The other cases pass it to the constructor.
     */
    public Object context;
    /**
     * Per-case target object, matching the casts in create: a Function0, an activity, a job
     * holder, a blocking call, a resource, a view controller or a bitmap callback.
     */
    public final Object payload;

    /**
     * Used by cases 2 and 3, whose context is set later from the receiver. The arity 2 passed to
     * SuspendLambda matches invoke's receiver and continuation.
     */
    public SuspendLambdaTask(Object payload, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    /**
     * Used by the remaining cases, which carry both objects unchanged from the template to each
     * copy.
     */
    public SuspendLambdaTask(Object context, Object payload, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Every case builds a new instance through create so each call gets its own state. Only cases
     * 2 and 3 pass the body's return value back; the others run it and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContentSourceProvider contentSourceProvider = (ContentSourceProvider) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.caseIndex) {
            case 0:
                SuspendLambdaTask suspendLambdaTask = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit = Unit.INSTANCE;
                suspendLambdaTask.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendLambdaTask suspendLambdaTask1 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit1 = Unit.INSTANCE;
                suspendLambdaTask1.invokeSuspend(unit1);
                return unit1;
            case 2:
                return ((SuspendLambdaTask) create(contentSourceProvider, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendLambdaTask) create(contentSourceProvider, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                SuspendLambdaTask suspendLambdaTask2 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit2 = Unit.INSTANCE;
                suspendLambdaTask2.invokeSuspend(unit2);
                return unit2;
            case 5:
                SuspendLambdaTask suspendLambdaTask3 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit3 = Unit.INSTANCE;
                suspendLambdaTask3.invokeSuspend(unit3);
                return unit3;
            case 6:
                SuspendLambdaTask suspendLambdaTask4 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit4 = Unit.INSTANCE;
                suspendLambdaTask4.invokeSuspend(unit4);
                return unit4;
            case 7:
                SuspendLambdaTask suspendLambdaTask5 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit5 = Unit.INSTANCE;
                suspendLambdaTask5.invokeSuspend(unit5);
                return unit5;
            default:
                SuspendLambdaTask suspendLambdaTask6 = (SuspendLambdaTask) create(contentSourceProvider, continuation);
                Unit unit6 = Unit.INSTANCE;
                suspendLambdaTask6.invokeSuspend(unit6);
                return unit6;
        }
    }

    /**
     * obj is the receiver scope, and only cases 2 and 3 keep it. The casts here make a wrong
     * context or payload type throw ClassCastException when the coroutine is created, before its
     * body runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new SuspendLambdaTask((Activity) this.context, (Function0) this.payload, continuation, 0);
            case 1:
                return new SuspendLambdaTask((Activity) this.context, (ActionSupplier) this.payload, continuation, 1);
            case 2:
                SuspendLambdaTask suspendLambdaTask = new SuspendLambdaTask((JobHolder) this.payload, continuation, 2);
                suspendLambdaTask.context = obj;
                return suspendLambdaTask;
            case 3:
                SuspendLambdaTask suspendLambdaTask2 = new SuspendLambdaTask((BlockingCall) this.payload, continuation, 3);
                suspendLambdaTask2.context = obj;
                return suspendLambdaTask2;
            case 4:
                return new SuspendLambdaTask((PlayScriptDetail) this.context, (PlayScriptActivity) this.payload, continuation, 4);
            case 5:
                return new SuspendLambdaTask((ResourceInfoViewHolder) this.context, (ResourceInfo) this.payload, continuation, 5);
            case 6:
                return new SuspendLambdaTask((List) this.context, (DiscoveryViewController) this.payload, continuation, 6);
            case 7:
                return new SuspendLambdaTask((List) this.context, (UserWorkActivity) this.payload, continuation, 7);
            // Any caseIndex other than 0 to 7 yields a copy with index 8.
            default:
                return new SuspendLambdaTask((PlayerSignal) this.context, (BitmapCallback) this.payload, continuation, 8);
        }
    }

    /**
     * The whole switch is wrapped so any throwable, checked or not, leaves unchanged through
     * sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.caseIndex) {
                case 0:
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows if the coroutine was resumed with a failure, before
                    // any side effect; each case starts this way.
                    ResultKt.throwOnFailure(obj);
                    ToastUtils toastUtils = ToastHelper.Companion;
                    Activity activity = (Activity) this.context;
                    ResourceHelper.Companion.getClass();
                    String string = ResourceUtils2.getString2(R.string.no_vip_way);
                    toastUtils.getClass();
                    // Case 0 shows the same message as case 1 and then also runs the Function0
                    // callback after the toast.
                    ToastUtils.showMessage(activity, string);
                    ((Function0) this.payload).invoke();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                case 1:
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Case 1 shows the same toast as case 0 but runs no callback afterwards.
                    ResultKt.throwOnFailure(obj);
                    ToastUtils toastUtils2 = ToastHelper.Companion;
                    Activity activity2 = (Activity) this.context;
                    ResourceHelper.Companion.getClass();
                    String string2 = ResourceUtils2.getString2(R.string.no_vip_way);
                    toastUtils2.getClass();
                    ToastUtils.showMessage(activity2, string2);
                    Unit unit2 = Unit.INSTANCE;
                    return unit2;
                case 2:
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    ContentSourceProvider sourceProvider = (ContentSourceProvider) this.context;
                    JobHolder jobHolder = (JobHolder) this.payload;
                    // Takes the previous marker out of the slot, leaving it null, and hands it to
                    // the new coroutine's PayTask2 together with the holder.
                    Marker marker = (Marker) jobHolder.slot.getAndSet(null);
                    AtomicReference atomicReference = jobHolder.slot;
                    // The replacement coroutine is started on the receiver scope before it is
                    // published in the slot.
                    LaunchedCoroutine launchedCoroutine = CoroutineLauncher.launch(sourceProvider, null, new PayTask2(marker, jobHolder, null, 12), 3);
                    // Publishes the new coroutine only into an empty slot. If the slot is still
                    // null, the swap succeeds and TRUE is returned. If another writer filled it
                    // meanwhile, the loop ends with FALSE and that writer's value stays. A failed
                    // swap while the slot reads null again simply retries.
                    do {
                        if (atomicReference.compareAndSet(null, launchedCoroutine)) {
                            return Boolean.TRUE;
                        }
                    } while (atomicReference.get() == null);
                    return Boolean.FALSE;
                case 3:
                    CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Case 3 runs a blocking call that cancelling the receiver's job can
                    // interrupt; the job is taken from the receiver scope's coroutine context.
                    CoroutineContextType contentSource = ((ContentSourceProvider) this.context).getContentSource();
                    BlockingCall blockingCall = (BlockingCall) this.payload;
                    try {
                        // lets the InterruptedException handler below compile
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        Marker job = SlotTableUtils.getJob(contentSource);
                        InterruptOnCancel interruptOnCancel = new InterruptOnCancel(job);
                        // The handler is registered on the job's completion, and its disposable is
                        // kept so the registration can be removed after the call.
                        interruptOnCancel.disposable = job.invokeOnCompletion(true, true, interruptOnCancel);
                        // Spins on the handler's state. State 0 is confirmed by a compare-and-set
                        // to the same value, states 2 and 3 also proceed, and any other value goes
                        // to illegalState, which throws.
                        while (true) {
                            int i = InterruptOnCancel.stateUpdater.get(interruptOnCancel);
                            if (i == 0) {
                                if (InterruptOnCancel.stateUpdater.compareAndSet(interruptOnCancel, i, 0)) {
                                    break;
                                }
                            } else {
                                if (i != 2 && i != 3) {
                                    InterruptOnCancel.illegalState(i);
                                    throw null;
                                }
                                break;
                            }
                        }
                        // The handler is disposed in finally, so it stays registered only while
                        // the blocking call runs, whether the call returns or throws.
                        try {
                            return blockingCall.invoke();
                        } finally {
                            interruptOnCancel.dispose();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is reported as cancellation, keeping the
                        // InterruptedException as the cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                case 4:
                    // Case 4 fills the play-script screen. If the detail passed as context has
                    // paragraphs, it sets up the role list, the description and the scene list,
                    // then shows the first paragraph. Otherwise it shows the script_is_invalid
                    // toast and finishes the activity.
                    final PlayScriptActivity playScriptActivity = (PlayScriptActivity) this.payload;
                    CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Emptiness is tested on the context detail, but the views below read the
                    // activity's own playScriptDetail field. Each of those reads throws if that
                    // field was never set.
                    if (!((PlayScriptDetail) this.context).getParagraph_list().isEmpty()) {
                        PlayScriptActivityCompanion playScriptCompanion = PlayScriptActivity.Companion;
                        // The role list uses a FlexboxLayoutManager whose A and B settings are
                        // applied before it is attached to the RecyclerView.
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(playScriptActivity);
                        flexboxLayoutManager.A(0);
                        flexboxLayoutManager.B();
                        ((RecyclerView) playScriptActivity.findViewById(R.id.role_list_rc)).setLayoutManager(flexboxLayoutManager);
                        RecyclerView recyclerView = (RecyclerView) playScriptActivity.findViewById(R.id.role_list_rc);
                        Defaults2.Companion.getClass();
                        // Both spacing values passed to the decoration come from the same
                        // role_item_right_margin dimension.
                        int dimensionPixelOffset = playScriptActivity.getResources().getDimensionPixelOffset(R.dimen.role_item_right_margin);
                        int dimensionPixelOffset2 = playScriptActivity.getResources().getDimensionPixelOffset(R.dimen.role_item_right_margin);
                        recyclerView.i(new SpacingItemDecoration2(0, dimensionPixelOffset, 0, dimensionPixelOffset2));
                        PlayScriptDetail playScriptDetail = playScriptActivity.playScriptDetail;
                        if (playScriptDetail == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                            throw null;
                        }
                        // Role items are bound with adapter mode 5, and the adapter's extra holds
                        // a CallbackDispatcher5 for the activity.
                        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(playScriptActivity, playScriptDetail.getRole_list(), 5);
                        multiTypeAdapter.extra = new CallbackDispatcher5(playScriptActivity, 8);
                        ((RecyclerView) playScriptActivity.findViewById(R.id.role_list_rc)).setAdapter(multiTypeAdapter);
                        TextView textView = (TextView) playScriptActivity.findViewById(R.id.script_desc_tv);
                        PlayScriptDetail playScriptDetail2 = playScriptActivity.playScriptDetail;
                        if (playScriptDetail2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                            throw null;
                        }
                        textView.setText(playScriptDetail2.getDesc());
                        View findViewById = playScriptActivity.findViewById(R.id.scene_iv);
                        findViewById.setOutlineProvider(new RoundOutlineProvider(8.0f));
                        findViewById.setClipToOutline(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                        // Orientation 0 is LinearLayoutManager's horizontal setting, so the scene
                        // list scrolls sideways.
                        linearLayoutManager.setOrientation(0);
                        ((RecyclerView) playScriptActivity.findViewById(R.id.scene_list_rc)).setLayoutManager(linearLayoutManager);
                        RecyclerView recyclerView2 = (RecyclerView) playScriptActivity.findViewById(R.id.scene_list_rc);
                        recyclerView2.i(new SpacingItemDecoration2(0, playScriptActivity.getResources().getDimensionPixelOffset(R.dimen.scene_item_right), 0, 0));
                        PlayScriptDetail playScriptDetail3 = playScriptActivity.playScriptDetail;
                        if (playScriptDetail3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                            throw null;
                        }
                        // Scene items use adapter mode 6. SceneItemCallback also receives the
                        // adapter itself.
                        MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter(playScriptActivity, playScriptDetail3.getParagraph_list(), 6);
                        multiTypeAdapter2.extra = new SceneItemCallback(playScriptActivity, 8, multiTypeAdapter2);
                        ((RecyclerView) playScriptActivity.findViewById(R.id.scene_list_rc)).setAdapter(multiTypeAdapter2);
                        PlayScriptDetail playScriptDetail4 = playScriptActivity.playScriptDetail;
                        if (playScriptDetail4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                            throw null;
                        }
                        if (playScriptDetail4.getParagraph_list() != null) {
                            TextView textView2 = (TextView) playScriptActivity.findViewById(R.id.scene_duration_tv);
                            ResourceHelper.Companion.getClass();
                            String string3 = ResourceUtils2.getString2(R.string.advice_duration_second);
                            PlayScriptDetail playScriptDetail5 = playScriptActivity.playScriptDetail;
                            if (playScriptDetail5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                throw null;
                            }
                            // Duration text joins the advice_duration_second string, the first
                            // paragraph's duration and a literal suffix. The paragraph is read
                            // with get(0) from the activity's detail.
                            textView2.setText(string3 + playScriptDetail5.getParagraph_list().get(0).getDuration() + "秒");
                            PlayScriptDetail playScriptDetail6 = playScriptActivity.playScriptDetail;
                            if (playScriptDetail6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                throw null;
                            }
                            // Text takes precedence over the image. Non-empty content text shows
                            // the text view and hides the image. Only when the text is empty and
                            // an image URL exists is the image shown instead. If both are empty,
                            // neither view's visibility changes.
                            if (TextUtils.isEmpty(playScriptDetail6.getParagraph_list().get(0).getContentText())) {
                                PlayScriptDetail playScriptDetail7 = playScriptActivity.playScriptDetail;
                                if (playScriptDetail7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                    throw null;
                                }
                                if (!TextUtils.isEmpty(playScriptDetail7.getParagraph_list().get(0).getContentImageUrl())) {
                                    ((TextView) playScriptActivity.findViewById(R.id.scene_desc_tv)).setVisibility(8);
                                    ((ImageView) playScriptActivity.findViewById(R.id.scene_iv)).setVisibility(0);
                                    PlayScriptDetail playScriptDetail8 = playScriptActivity.playScriptDetail;
                                    if (playScriptDetail8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                        throw null;
                                    }
                                    // The image is loaded only for URLs starting with the
                                    // lowercase prefix "http", compared case-sensitively, so
                                    // "https" URLs also match. Other non-empty values leave the
                                    // image view visible but unloaded.
                                    if (StringsKt.startsWith(playScriptDetail8.getParagraph_list().get(0).getContentImageUrl(), "http", false)) {
                                        ImageLoader.Companion companion6 = ImageLoader.Companion;
                                        View findViewById2 = playScriptActivity.findViewById(R.id.scene_iv);
                                        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                                        ImageView imageView = (ImageView) findViewById2;
                                        PlayScriptDetail playScriptDetail9 = playScriptActivity.playScriptDetail;
                                        if (playScriptDetail9 != null) {
                                            companion6.loadImage(imageView, playScriptDetail9.getParagraph_list().get(0).getContentImageUrl());
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                            throw null;
                                        }
                                    }
                                }
                            } else {
                                ((TextView) playScriptActivity.findViewById(R.id.scene_desc_tv)).setVisibility(0);
                                ((ImageView) playScriptActivity.findViewById(R.id.scene_iv)).setVisibility(8);
                                TextView textView3 = (TextView) playScriptActivity.findViewById(R.id.scene_desc_tv);
                                PlayScriptDetail playScriptDetail10 = playScriptActivity.playScriptDetail;
                                if (playScriptDetail10 != null) {
                                    textView3.setText(playScriptDetail10.getParagraph_list().get(0).getContentText());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("playScriptDetail");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        ToastUtils toastUtils3 = ToastHelper.Companion;
                        PlayScriptActivity playScriptActivity2 = playScriptActivity;
                        ResourceHelper.Companion.getClass();
                        String string4 = ResourceUtils2.getString2(R.string.script_is_invalid);
                        toastUtils3.getClass();
                        ToastUtils.showToast(playScriptActivity2, string4);
                        playScriptActivity.finish();
                    }
                    Unit unit3 = Unit.INSTANCE;
                    return unit3;
                case 5:
                    CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Case 5 asks the resource API to delete the item by its action id and type.
                    // The outcome arrives through the success and failure callbacks, both bound to
                    // the holder's operator cast to ActivityPresenterBinding. This body returns
                    // Unit after calling execute.
                    ResourceInfoOperator resourceInfoOperator = ((ResourceInfoViewHolder) this.context).resourceInfoOperator;
                    ResourceInfo resourceInfo = (ResourceInfo) this.payload;
                    ActivityPresenterBinding presenterBinding = (ActivityPresenterBinding) resourceInfoOperator;
                    presenterBinding.getClass();
                    APIContext.Companion.resourceAPI().delete(resourceInfo.getAction_id(), resourceInfo.getType())
                            .onSuccess(new ResourceDeletedCallback(presenterBinding, resourceInfo))
                            .onFail(new IndexedCallback(presenterBinding, 13)).execute();
                    Unit unit4 = Unit.INSTANCE;
                    return unit4;
                case 6:
                    CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Case 6 turns each material type into a SkeletonEntry for the discovery pager
                    // and records its icon in tabCache under the type as a string. A repeated type
                    // overwrites the earlier cache entry, while both entries stay in the list.
                    ArrayList arrayList = new ArrayList();
                    for (ResSkeletonMaterialTypeBeanOnApi resSkeletonMaterialTypeBeanOnApi : (Iterable<ResSkeletonMaterialTypeBeanOnApi>) this.context) {
                        ((DiscoveryViewController) this.payload).tabCache.put(String.valueOf(resSkeletonMaterialTypeBeanOnApi.getType()), resSkeletonMaterialTypeBeanOnApi.getIcon());
                        LabeledEntryCompanion labeledEntryCompanion = LabeledEntry.Companion;
                        String valueOf = String.valueOf(resSkeletonMaterialTypeBeanOnApi.getType());
                        String name = resSkeletonMaterialTypeBeanOnApi.getName();
                        String icon = resSkeletonMaterialTypeBeanOnApi.getIcon();
                        SkeletonTypeInfoCompanion skeletonTypeInfoCompanion = SkeletonTypeInfo.Companion;
                        String valueOf2 = String.valueOf(resSkeletonMaterialTypeBeanOnApi.getType());
                        String valueOf3 = String.valueOf(resSkeletonMaterialTypeBeanOnApi.getRes_type());
                        skeletonTypeInfoCompanion.getClass();
                        // The two id strings come from String.valueOf, which never returns null,
                        // so only a null name or icon can make these checks throw, and that
                        // happens before any view changes.
                        Intrinsics.checkNotNullParameter(valueOf2, "skeleton_id");
                        Intrinsics.checkNotNullParameter(valueOf3, "action_type");
                        SkeletonTypeInfo skeletonTypeInfo = new SkeletonTypeInfo();
                        // The entry's info keeps the type as the skeleton id and res_type as the
                        // action type.
                        skeletonTypeInfo.skeletonId = valueOf2;
                        skeletonTypeInfo.actionType = valueOf3;
                        labeledEntryCompanion.getClass();
                        Intrinsics.checkNotNullParameter(valueOf, "id");
                        Intrinsics.checkNotNullParameter(name, "title");
                        Intrinsics.checkNotNullParameter(icon, "icon");
                        SkeletonEntry skeletonEntry = new SkeletonEntry();
                        skeletonEntry.info = skeletonTypeInfo;
                        skeletonEntry.icon = icon;
                        skeletonEntry.name = name;
                        arrayList.add(skeletonEntry);
                    }
                    List editableList = ((DiscoveryViewController) this.payload).items;
                    Allocator allocator = ((DiscoveryViewController) this.payload).host;
                    ComposeView composeView = (ComposeView) allocator.emptyView;
                    ComposeView composeView2 = (ComposeView) allocator.loadingView;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) allocator.contentView;
                    SwipeRefreshLayout swipeRefreshLayout2 = ((DiscoveryViewController) this.payload).refreshLayout;
                    // The refresh layout must be initialised; otherwise this throws before the
                    // spinner is stopped or any view changes.
                    if (swipeRefreshLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
                        throw null;
                    }
                    swipeRefreshLayout2.setRefreshing(false);
                    // An empty result shows only the empty view. Otherwise the item list is
                    // replaced in place, the pager adapter is notified and only the content view
                    // is shown. The loading view is hidden either way.
                    if (arrayList.isEmpty()) {
                        swipeRefreshLayout.setVisibility(8);
                        composeView2.setVisibility(8);
                        composeView.setVisibility(0);
                    } else {
                        editableList.clear();
                        editableList.addAll(arrayList);
                        ViewPagerAdapter viewPagerAdapter = ((DiscoveryViewController) this.payload).presenter;
                        if (viewPagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewPagerAdapter");
                            throw null;
                        }
                        viewPagerAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setVisibility(0);
                        composeView2.setVisibility(8);
                        composeView.setVisibility(8);
                    }
                    Unit unit5 = Unit.INSTANCE;
                    return unit5;
                case 7:
                    // Case 7 shows the user's works. A null or empty list shows only the empty
                    // view. Otherwise the adapter's backing list, held in its extra field, is
                    // refilled and the adapter notified.
                    UserWorkActivity userWorkActivity = (UserWorkActivity) this.payload;
                    CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    List list = (List) this.context;
                    if (list != null && !list.isEmpty()) {
                        UserWorkActivityCompanion userWorkCompanion = UserWorkActivity.Companion;
                        userWorkActivity.getWorkListView().setVisibility(0);
                        userWorkActivity.getEmptyView().setVisibility(8);
                        userWorkActivity.getLoadingView().setVisibility(8);
                        MultiTypeAdapter multiTypeAdapter3 = userWorkActivity.workAdapter;
                        if (multiTypeAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("workAdapter");
                            throw null;
                        }
                        // The extra field is cast to ArrayList and its contents are swapped in
                        // place, so the adapter keeps the same list object.
                        ArrayList arrayList2 = (ArrayList) multiTypeAdapter3.extra;
                        arrayList2.clear();
                        arrayList2.addAll(list);
                        androidx.recyclerview.widget.RecyclerView.Adapter dVar = userWorkActivity.workAdapter;
                        if (dVar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("workAdapter");
                            throw null;
                        }
                        dVar.notifyDataSetChanged();
                    } else {
                        UserWorkActivityCompanion userWorkCompanion2 = UserWorkActivity.Companion;
                        userWorkActivity.getWorkListView().setVisibility(8);
                        userWorkActivity.getLoadingView().setVisibility(8);
                        userWorkActivity.getEmptyView().setVisibility(0);
                    }
                    // The previous user drama cache is cleared and then replaced by this list,
                    // even when the list is null or empty, so afterwards the cache holds exactly
                    // this result.
                    if (DramaDataCache.getUserDramaCache() != null) {
                        DramaDataCache.getUserDramaCache().clear();
                    }
                    DramaDataCache.setUserDramaCache(list);
                    ((SwipeRefreshLayout) userWorkActivity.refreshLayoutDelegate.getValue()).setRefreshing(false);
                    Unit unit6 = Unit.INSTANCE;
                    return unit6;
                default:
                    CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // The default case hands the signal's bitmap to the callback only when one
                    // exists. A null bitmap means the callback is not called at all.
                    Bitmap bitmap = ((PlayerSignal) this.context).bitmap;
                    if (bitmap != null) {
                        ((BitmapCallback) this.payload).onSuccess(bitmap);
                    }
                    Unit unit7 = Unit.INSTANCE;
                    return unit7;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchecked, so checked causes pass through invokeSuspend.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Packs fifteen small coroutine bodies into one SuspendLambda, chosen by caseIndex and run against
 * target. create builds a fresh instance with the same target and index and casts target to the
 * type that body expects, so a mismatched target fails there with ClassCastException. invoke then
 * runs that copy's invokeSuspend once. No body suspends: each passes the resumed value to
 * throwOnFailure and then does its work directly. The work includes showing failure messages,
 * starting a conversation request, publishing draft items, tidying a journal cache, toggling
 * views, and decoding and scaling bitmaps into a shared cache.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnedex.android.basics.service.third.imageloader.android.AndroidResourceImageLoader;
import com.alnedex.android.direct.service.api.material.DramaAPI;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.page.main.play.script.PlayScriptActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipWebDetailActivity;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.brinotia.pieces.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayCoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * caseIndex fixes the type of target, from an activity binding at 0 to a VipWebDetailActivity
     * for the last body.
     */
    public final Object target;

    /**
     * Values 0 to 13 pick their own bodies; any other value runs the last body, and create
     * rewrites it to 14.
     */
    public final int caseIndex;

    public PlayCoroutineTask(Object target, Continuation completion, int caseIndex) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new PlayCoroutineTask((ActivityPresenterBinding) target, continuation, 0);
            case 1:
                return new PlayCoroutineTask((ConversationViewModel) target, continuation, 1);
            case 2:
                return new PlayCoroutineTask((ListState) target, continuation, 2);
            case 3:
                return new PlayCoroutineTask((JournalCache) target, continuation, 3);
            case 4:
                return new PlayCoroutineTask((PendingFlusher) target, continuation, 4);
            case 5:
                return new PlayCoroutineTask((MutableState) target, continuation, 5);
            case 6:
                return new PlayCoroutineTask((StageDraftViewModel) target, continuation, 6);
            case 7:
                return new PlayCoroutineTask((PayResultCallback) target, continuation, 7);
            case 8:
                return new PlayCoroutineTask((PlayScriptActivity) target, continuation, 8);
            case 9:
                return new PlayCoroutineTask((DiscoveryViewController) target, continuation, 9);
            case 10:
                return new PlayCoroutineTask((Activity) target, continuation, 10);
            case 11:
                return new PlayCoroutineTask((Throwable) target, continuation, 11);
            case 12:
                return new PlayCoroutineTask((UserDraftActivity) target, continuation, 12);
            case 13:
                return new PlayCoroutineTask((Context) target, continuation, 13);
            default:
                return new PlayCoroutineTask((VipWebDetailActivity) target, continuation, 14);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call makes a new instance through create, so repeated invocations share only
        // target and no run state.
        switch (caseIndex) {
            case 0:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // This case returns the value of invokeSuspend instead of Unit, but that body also
                // only returns Unit.INSTANCE, so callers see the same result.
                return ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((PlayCoroutineTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                UnitsKt.throwOnFailure(obj);
                FragmentActivity fragmentActivity = ((ActivityPresenterBinding) target).activity;
                // Case 0 shows the delete-failed text on the binding's activity.
                ToastUtils.showMessage(fragmentActivity, ResourceStrings.getString(R.string.delete_failed));
                return Unit.INSTANCE;
            case 1:
                UnitsKt.throwOnFailure(obj);
                ConversationViewModel viewModel = (ConversationViewModel) target;
                // Case 1 asks for conversations of the current source id with the trimmed keyword
                // state. It wires success and failure callbacks that both hold the view model with
                // selector 15, then starts the call.
                DramaAPI.API.getConversationV2(viewModel.conversationSource.current().id, StringExtensions.trim((String) viewModel.keywordState.getValue()).toString(), 1).onSuccess(new SuccessCallbackDispatcher(viewModel, 15)).onFail(new ResultCallbackAdapter(viewModel, 15)).execute();
                return Unit.INSTANCE;
            case 2:
                UnitsKt.throwOnFailure(obj);
                ((ListState) target).refresh();
                return Unit.INSTANCE;
            case 3:
                UnitsKt.throwOnFailure(obj);
                JournalCache cache = (JournalCache) target;
                // Holding the cache's monitor across the state check, the flush and the trim keeps
                // them from interleaving with other code that synchronizes on the cache.
                synchronized (cache) {
                    // Nothing happens before initialization or after close.
                    if (!cache.initialized || cache.closed) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // keeps the checked catch legal for a callee without a throws clause
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.flushJournal();
                    } catch (IOException e) {
                        // A flush failure is only flagged; the trim step still runs.
                        cache.journalFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Trim runs at size 2000 or more, so 1999 skips it and 2000 triggers it.
                        boolean overLimit = cache.size >= 2000;
                        if (overLimit) {
                            cache.trimToSize();
                        }
                    } catch (IOException e) {
                        cache.trimFailed = true;
                        // After a trim failure, the flag is set and journalWriter is replaced with
                        // a buffered writer over a new NullSink.
                        cache.journalWriter = Intrinsics.buffer(new NullSink());
                    }
                }
                return Unit.INSTANCE;
            case 4:
                UnitsKt.throwOnFailure(obj);
                ((PendingFlusher) target).flush();
                return Unit.INSTANCE;
            case 5:
                UnitsKt.throwOnFailure(obj);
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                UnitsKt.throwOnFailure(obj);
                // Case 6 reads the drafts once and derives two filtered lists from them: one is
                // stored on the view model, the other is mapped to draft items.
                List allDrafts = ServiceLocator.getStageDraftService().getDrafts();
                StageDraftViewModel draftViewModel = (StageDraftViewModel) target;
                draftViewModel.filteredDrafts = CollectionsKt.filter(allDrafts, new FilterLambda(23));
                StateFlowImpl stateFlow = draftViewModel.stateFlow;
                Iterable display = CollectionsKt.filter(allDrafts, new FilterLambda(22));
                ArrayList draftItems = new ArrayList(CollectionSizes.sizeOrDefault(display, 10));
                Iterator iterator = display.iterator();
                while (iterator.hasNext()) {
                    StageDraftInfo info = (StageDraftInfo) iterator.next();
                    long scriptId = info.getScriptId();
                    String title = info.getTitle();
                    // A null title or image URL throws here, so one bad draft aborts the whole
                    // mapping and nothing is published.
                    Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                    String imageUrl = info.getImage_url();
                    Intrinsics.checkNotNullExpressionValue(imageUrl, "getImage_url(...)");
                    // Each item gets the same fixed 0.75f as its last argument.
                    draftItems.add(new DraftItem(scriptId, title, imageUrl, 0.75f));
                }
                // Only the mapped items are offered to the state flow, with null as the expected
                // current value.
                stateFlow.compareAndSetValue(null, draftItems);
                return Unit.INSTANCE;
            case 7:
                UnitsKt.throwOnFailure(obj);
                PayResultCallback payCallback = (PayResultCallback) target;
                // Case 7 reports failure to the callback with code 407 and the retry-later text.
                payCallback.onFail(407, ResourceStrings.getString(R.string.pay_fail_please_try_later));
                return Unit.INSTANCE;
            case 8:
                UnitsKt.throwOnFailure(obj);
                PlayScriptActivity playScriptActivity = (PlayScriptActivity) target;
                ToastUtils.showToast(playScriptActivity, ResourceStrings.getString(R.string.script_is_invalid));
                // Case 8 shows the invalid-script toast and then closes the activity.
                playScriptActivity.finish();
                return Unit.INSTANCE;
            case 9:
                UnitsKt.throwOnFailure(obj);
                DiscoveryViewController controller = (DiscoveryViewController) target;
                SwipeRefreshLayout refreshLayout = controller.refreshLayout;
                // When refreshLayout is set, the spinner stops. By the platform constants 8 for
                // GONE and 0 for VISIBLE, the refresh and placeholder views are hidden and the
                // content view is shown.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    Allocator host = controller.host;
                    ((SwipeRefreshLayout) host.refreshView).setVisibility(8);
                    ((ComposeView) host.contentView).setVisibility(0);
                    ((ComposeView) host.placeholderView).setVisibility(8);
                    return Unit.INSTANCE;
                }
                // An unset refreshLayout throws here through Kotlin's uninitialized-property
                // error, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("mRefreshLayout");
                throw null;
            case 10:
                UnitsKt.throwOnFailure(obj);
                Activity context = (Activity) target;
                String message = context.getString(R.string.script_is_invalid);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // Case 10 toasts the invalid-script text, read from the activity's own resources.
                ToastUtils.showToast(context, message);
                return Unit.INSTANCE;
            case 11:
                UnitsKt.throwOnFailure(obj);
                try {
                    try {
                    } catch (Throwable exception) {
                        LoggerHolder4.log.error("executeExceptionReport reportException", exception);
                    }
                } finally {
                    // The finally block sets the initialized flag however the try block ends.
                    LoggerHolder4.initialized = true;
                }
                return Unit.INSTANCE;
            case 12:
                UnitsKt.throwOnFailure(obj);
                UserDraftActivity userDraftActivity = (UserDraftActivity) target;
                // Case 12 only toasts; unlike case 8, it leaves the activity open.
                ToastUtils.showToast(userDraftActivity, ResourceStrings.getString(R.string.script_is_invalid));
                return Unit.INSTANCE;
            case 13:
                UnitsKt.throwOnFailure(obj);
                int defaultValue = DefaultValues.DEFAULT_VALUE;
                Context appContext = AppContextProvider.getContext();
                // Case 13 rebuilds each entry of the bitmap cache: it decodes the source, closes
                // the stream, then scales uniformly to the spec's target width.
                for (Map.Entry entry : (Set<Map.Entry>) ScaledBitmapCache.specs.entrySet()) {
                    InputStream input = AndroidResourceImageLoader.Companion.getInputStream(appContext, ((ImageSpec) entry.getValue()).source);
                    Bitmap decodeStream;
                    try {
                        decodeStream = BitmapFactory.decodeStream(input);
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                // A failed close is printed and ignored, and the decoded bitmap is
                                // still used.
                                e.printStackTrace();
                            }
                        }
                    }
                    // The width is cast to float before dividing. So an 800-pixel-wide source with
                    // target width 200 gives scale 0.25, and an 800 by 600 image becomes 200 by
                    // 150.
                    float scale = (float) ((ImageSpec) entry.getValue()).targetWidth / decodeStream.getWidth();
                    Bitmap bitmap;
                    try {
                        Matrix m = new Matrix();
                        m.postScale(scale, scale);
                        bitmap = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), m, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        // Running out of memory while scaling stores null for that key instead of
                        // stopping the loop.
                        bitmap = null;
                    }
                    ScaledBitmapCache.bitmaps.put(entry.getKey(), bitmap);
                }
                return Unit.INSTANCE;

            default:
                UnitsKt.throwOnFailure(obj);
                VipWebDetailActivity vipWebDetailActivity = (VipWebDetailActivity) target;
                String failMessage = ResourceStrings.getString(R.string.pay_fail_please_try_later);
                // The last body shows the pay-failure text as a long toast.
                ToastHelperKt.showLongToast(vipWebDetailActivity, failMessage);
                return Unit.INSTANCE;
        }
    }
}

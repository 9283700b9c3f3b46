/*
 * Adapts two-argument callbacks to many unrelated receivers. Each instance stores one target
 * object and a kind number, and invoke switches on that kind to cast the target and both arguments
 * to the types that case expects. Several cases pass an (a41, int) pair on to a render call for
 * the target. Many others take an Integer code and a String message from a failure callback and
 * forward them, show a toast, or hand a follow-up action to AppScheduling.dispatch. Cases 10 and
 * 11 instead search a CharSequence for the next delimiter from a start index.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.user.ui.sweep.SweepActivity;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.selvinor.three.worker.OnTextTransformResultListener;
import com.selvinor.three.worker.TextAudioWorker;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenSceneSearchPopupFragment;
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Both fields are final, so one instance can be invoked any number of times with different
 * arguments and always takes the same branch.
 */
public final class LambdaDispatcher2 implements TwoArgInvoker {
    /**
     * Selects the branch in invoke; any value not matched by cases 0 through 28 falls to the
     * default branch.
     */
    public final int kind;
    /**
     * The receiver of the call. Its expected type depends on kind, and a mismatch shows up as a
     * ClassCastException inside invoke.
     */
    public final Object target;

    /**
     * The first int is not stored; only the second becomes kind.
     */
    public LambdaDispatcher2(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Every argument is cast to the type its branch needs, so callers must pair each kind with
     * matching argument types or the cast throws.
     */
    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Starts as null so the delimiter cases return null when nothing is found.
        KeyValuePair keyValuePair = null;
        // Lower bound for the scan start in case 11; a negative start index is raised to it.
        int i2 = 0;
        // Most cases return Unit.INSTANCE. Cases 10 and 11 return a pair or null, and cases 15 and 18–20
        // return whatever the delegated call returns.
        Unit objInvoke = Unit.INSTANCE;
        Object obj4 = this.target;
        switch (i) {
            // The render-style cases (0, 1, 2, 4, 5, 9, 17, 28) unbox the incoming int and then
            // ignore it, passing flags from IntUtils.changedFlags instead; case 5 passes 7 to it
            // and the others pass 1.
            case 0:
                SkitLabelState skitLabelState = (SkitLabelState) obj4;
                a41 composer = (a41) obj;
                ((Number) obj2).intValue();
                int flags = IntUtils.changedFlags(1);
                VectorUtils.skitLabel(skitLabelState, composer, flags);
                return objInvoke;
            case 1:
                ContentState contentState = (ContentState) obj4;
                a41 composer2 = (a41) obj;
                ((Number) obj2).intValue();
                int flags2 = IntUtils.changedFlags(1);
                GlUtils.render(contentState, composer2, flags2);
                return objInvoke;
            case 2:
                ItemUiState itemUiState = (ItemUiState) obj4;
                a41 composer3 = (a41) obj;
                ((Number) obj2).intValue();
                int flags3 = IntUtils.changedFlags(1);
                ItemUiContent.render(itemUiState, composer3, flags3);
                return objInvoke;
            case 3:
                Integer num2 = (Integer) obj;
                String str = (String) obj2;
                SkitImageStyleViewModel skitImageStyleViewModel = (SkitImageStyleViewModel) obj4;
                // Logs the failure code and message, then sets loadingState to FALSE so it does
                // not stay set after a failed request.
                EnumNames.logInfoParts("requestCanvasStyleLabel fail code:", num2, " msg:", str, SkitImageStyleViewModel.logger);
                skitImageStyleViewModel.loadingState.update(Boolean.FALSE);
                return objInvoke;
            case 4:
                PanelState panelState = (PanelState) obj4;
                a41 composer4 = (a41) obj;
                ((Number) obj2).intValue();
                int flags4 = IntUtils.changedFlags(1);
                or8.b(panelState, composer4, flags4);
                return objInvoke;
            case 5:
                TwoArgInvoker twoArgInvoker = (TwoArgInvoker) obj4;
                a41 composer5 = (a41) obj;
                ((Number) obj2).intValue();
                int flags5 = IntUtils.changedFlags(7);
                ViewExtensions.wrapContent(twoArgInvoker, composer5, flags5);
                return objInvoke;
            // The failure-forwarding cases (6, 7, 8, 22 to 25) reject a null message through
            // checkNotNullParameter, which throws before the listener or task is reached, and
            // otherwise pass the code and message through unchanged.
            case 6:
                int iIntValue = ((Integer) obj).intValue();
                String msg = (String) obj2;
                ImageUploadListener imageUploadListener = (ImageUploadListener) obj4;
                Intrinsics.checkNotNullParameter(msg, "message");
                imageUploadListener.invokeFail(iIntValue, msg);
                return objInvoke;
            case 7:
                int iIntValue2 = ((Integer) obj).intValue();
                String msg2 = (String) obj2;
                AvatarUploadListener avatarUploadListener = (AvatarUploadListener) obj4;
                Intrinsics.checkNotNullParameter(msg2, "message");
                avatarUploadListener.invokeFail(iIntValue2, msg2);
                return objInvoke;
            case 8:
                int iIntValue3 = ((Integer) obj).intValue();
                String message = (String) obj2;
                PublishDramaTask publishDramaTask = (PublishDramaTask) obj4;
                Intrinsics.checkNotNullParameter(message, "message");
                publishDramaTask.invokeFailThisThread(iIntValue3, message);
                return objInvoke;
            case 9:
                StagePullToRefreshLayout stagePullToRefreshLayout = (StagePullToRefreshLayout) obj4;
                a41 composer6 = (a41) obj;
                ((Number) obj2).intValue();
                int i3 = StagePullToRefreshLayout.DEFAULT_STATE;
                int flags6 = IntUtils.changedFlags(1);
                stagePullToRefreshLayout.drawIndicator(composer6, flags6);
                return objInvoke;
            // Finds the next single-character delimiter: the first index at or after the start
            // whose char appears in the target array, compared case-sensitively. It returns
            // (index, 1), where 1 is the match length. For example, "a,b" with [','] from 0 gives
            // (1, 1), and no match leaves the result null.
            case 10:
                char[] cArr = (char[]) obj4;
                CharSequence charSequence = (CharSequence) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                int index = StringUtils2.indexOfAny(charSequence, cArr, iIntValue4, false);
                if (index >= 0) {
                    Integer numValueOf = Integer.valueOf(index);
                    Integer numValueOf2 = 1;
                    keyValuePair = new KeyValuePair(numValueOf, numValueOf2);
                }
                return keyValuePair;
            // Finds the earliest position at or after the start where any string in the target
            // list begins, returning (position, matched length) or null.
            case 11:
                List list = (List) obj4;
                CharSequence sequence = (CharSequence) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                KeyValuePair match;
                search:
                {
                    // A single delimiter takes the direct indexOf path instead of testing each
                    // position in turn.
                    if (list.size() == 1) {
                        String single = (String) ListHelpers.single(list);
                        int found = StringUtils2.indexOf(sequence, single, iIntValue5, false, 4);
                        if (found >= 0) {
                            Integer numValueOf3 = Integer.valueOf(found);
                            match = new KeyValuePair(numValueOf3, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0. The range runs up to sequence.length()
                        // with step 1, so only the step > 0 half of the loop guards below applies.
                        i2 = iIntValue5 >= 0 ? iIntValue5 : i2;
                        StepProgression progression = new IndexRange(i2, sequence.length(), 1);
                        // Both branches run the same scan. Strings are compared with
                        // StringsKt.regionMatches, and other CharSequence types with
                        // StringUtils2.regionMatches.
                        boolean z = sequence instanceof String;
                        int step = progression.step;
                        int last = progression.last;
                        if (z) {
                            // When the start is already past last, no position is tested and the
                            // result is null.
                            if (step > 0 && i2 <= last || step < 0 && last <= i2) {
                                while (true) {
                                    // Delimiters are tried in list order at each position, so the
                                    // first listed match wins even when a longer one also fits.
                                    // For example, "a--b" with ["-", "--"] from 0 matches "-" at
                                    // position 1 and returns (1, 1).
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String candidateText;
                                    String text;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        candidateText = (String) candidate;
                                        text = (String) sequence;
                                    } while (!StringsKt.regionMatches(0, i2, candidateText.length(), candidateText, text, false));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        Integer position = i2;
                                        match = new KeyValuePair(position, matched);
                                        break search;
                                    }
                                    // The loop stops only after testing last itself, so the final
                                    // position is included.
                                    if (i2 == last) {
                                        break;
                                    }
                                    i2 += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && i2 <= last || step < 0 && last <= i2) {
                            while (true) {
                                Iterator iterator2 = list.iterator();
                                Object candidate2;
                                String candidateText2;
                                do {
                                    if (!iterator2.hasNext()) {
                                        candidate2 = null;
                                        break;
                                    }
                                    candidate2 = iterator2.next();
                                    candidateText2 = (String) candidate2;
                                } while (!StringUtils2.regionMatches(candidateText2, 0, sequence, i2, candidateText2.length(), false));
                                String matched2 = (String) candidate2;
                                if (matched2 != null) {
                                    Integer position2 = i2;
                                    match = new KeyValuePair(position2, matched2);
                                    break search;
                                }
                                if (i2 == last) {
                                    break;
                                }
                                i2 += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Turns the (position, string) match into (position, length), the same shape case
                // 10 returns.
                if (match != null) {
                    Object obj8 = match.a;
                    Integer numValueOf4 = ((String) match.b).length();
                    keyValuePair = new KeyValuePair(obj8, numValueOf4);
                }
                return keyValuePair;
            case 12:
                ((Integer) obj).intValue();
                String message2 = (String) obj2;
                // The code is ignored. Any failure shows the qr_invalid string as a short toast
                // and then finishes the activity.
                int i8 = SweepActivity.DEFAULT_STATE;
                SweepActivity sweepActivity = (SweepActivity) obj4;
                Intrinsics.checkNotNullParameter(message2, "message");
                ToastHelperKt toastHelperKt = ToastHandlerCompanion.Companion;
                ResourceHelper.Companion.getClass();
                String string = ResourceUtils2.getString2(R.string.qr_invalid);
                toastHelperKt.getClass();
                ToastHelperKt.showShortToast(sweepActivity, string);
                sweepActivity.finish();
                return objInvoke;
            case 13:
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                WorkSharePresenter workSharePresenter = (WorkSharePresenter) obj4;
                AppScheduling appScheduling = SchedulerCompanion.Companion;
                // Ignores the code and message, and schedules a LambdaDispatcher of kind 14 on the
                // presenter through AppScheduling.dispatch.
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(workSharePresenter, 14);
                appScheduling.getClass();
                AppScheduling.dispatch(lambdaDispatcher);
                return objInvoke;
            case 14:
                int iIntValue6 = ((Integer) obj).intValue();
                String msg3 = (String) obj2;
                TalkConversationActivity talkConversationActivity = (TalkConversationActivity) obj4;
                EmptyStub emptyStub = TalkConversationActivity.Companion;
                Intrinsics.checkNotNullParameter(msg3, "message");
                // Logs the code and message, then dismisses any open dialog and clears the
                // reference, so a later failure skips the dismiss. It finishes by showing the
                // ai_generation_failed toast.
                TalkConversationActivity.logger.warn("code " + iIntValue6 + " msg " + msg3);
                Dialog dialog = talkConversationActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                talkConversationActivity.dialog = null;
                ToastController toastController = ToastHelperHolder.Companion;
                ResourceHelper.Companion.getClass();
                String string2 = ResourceUtils2.getString2(R.string.ai_generation_failed);
                toastController.getClass();
                ToastController.showToast(talkConversationActivity, string2);
                return objInvoke;
            case 15:
                // Delegates entirely and returns the listener call's result.
                return TextAudioWorker.reportTransformFail((OnTextTransformResultListener) obj4, (Integer) obj, (String) obj2);
            case 16:
                int iIntValue7 = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                CodeCountdownHelper codeCountdownHelper = (CodeCountdownHelper) obj4;
                codeCountdownHelper.getClass();
                // Maps the code to a BindErrorMessageSetter mode: 1001 gives 0, 1003 gives 1, and
                // 1002 or any other code gives 2. The setter goes to AppScheduling.dispatch rather
                // than running here.
                switch (iIntValue7) {
                    case 1001:
                        BindPhoneController bindPhoneController = (BindPhoneController) codeCountdownHelper.controller;
                        AppScheduling appScheduling2 = SchedulerCompanion.Companion;
                        BindErrorMessageSetter bindErrorMessageSetter = new BindErrorMessageSetter(bindPhoneController, 0);
                        appScheduling2.getClass();
                        AppScheduling.dispatch(bindErrorMessageSetter);
                        break;
                    case 1002:
                        BindPhoneController bindPhoneController2 = (BindPhoneController) codeCountdownHelper.controller;
                        AppScheduling appScheduling3 = SchedulerCompanion.Companion;
                        BindErrorMessageSetter bindErrorMessageSetter2 = new BindErrorMessageSetter(bindPhoneController2, 2);
                        appScheduling3.getClass();
                        AppScheduling.dispatch(bindErrorMessageSetter2);
                        break;
                    case 1003:
                        BindPhoneController bindPhoneController3 = (BindPhoneController) codeCountdownHelper.controller;
                        AppScheduling appScheduling4 = SchedulerCompanion.Companion;
                        BindErrorMessageSetter bindErrorMessageSetter3 = new BindErrorMessageSetter(bindPhoneController3, 1);
                        appScheduling4.getClass();
                        AppScheduling.dispatch(bindErrorMessageSetter3);
                        break;
                    default:
                        BindPhoneController bindPhoneController4 = (BindPhoneController) codeCountdownHelper.controller;
                        AppScheduling appScheduling5 = SchedulerCompanion.Companion;
                        BindErrorMessageSetter bindErrorMessageSetter4 = new BindErrorMessageSetter(bindPhoneController4, 2);
                        appScheduling5.getClass();
                        AppScheduling.dispatch(bindErrorMessageSetter4);
                        break;
                }
                return objInvoke;
            case 17:
                MaterialState materialState = (MaterialState) obj4;
                a41 composer7 = (a41) obj;
                ((Number) obj2).intValue();
                int flags7 = IntUtils.changedFlags(1);
                SizeModifiers.materialContent(materialState, composer7, flags7);
                return objInvoke;
            case 18:
                return ThreeDimenRolesSearchPopupFragment.onSearchFailure((ThreeDimenRolesSearchPopupFragment) obj4, (Integer) obj, (String) obj2);
            case 19:
                return ThreeDimenSceneSearchPopupFragment.onSearchFailure((ThreeDimenSceneSearchPopupFragment) obj4, (Integer) obj, (String) obj2);
            case 20:
                return ToVoiceTypeFragment.onTtsFailure((ToVoiceTypeFragment) obj4, (Integer) obj, (String) obj2);
            case 21:
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                PurchaseCallback purchaseCallback = (PurchaseCallback) obj4;
                PurchaseError[] purchaseErrors = PurchaseError.$VALUES;
                ResourceHelper.Companion.getClass();
                // The incoming code and message are dropped; the callback receives the fixed code
                // 408 and the buy_fail_please_retry string.
                purchaseCallback.onFail(408, ResourceUtils2.getString2(R.string.buy_fail_please_retry));
                return objInvoke;
            case 22:
                int iIntValue8 = ((Integer) obj).intValue();
                String message3 = (String) obj2;
                RequestTask requestTask = (RequestTask) obj4;
                Intrinsics.checkNotNullParameter(message3, "message");
                requestTask.invokeFailThisThread(iIntValue8, message3);
                return objInvoke;
            case 23:
                int iIntValue9 = ((Integer) obj).intValue();
                String message4 = (String) obj2;
                ApiRequest apiRequest = (ApiRequest) obj4;
                Intrinsics.checkNotNullParameter(message4, "message");
                apiRequest.invokeFailThisThread(iIntValue9, message4);
                return objInvoke;
            case 24:
                int iIntValue10 = ((Integer) obj).intValue();
                String message5 = (String) obj2;
                MissionListTask missionListTask = (MissionListTask) obj4;
                Intrinsics.checkNotNullParameter(message5, "message");
                missionListTask.invokeFailThisThread(iIntValue10, message5);
                return objInvoke;
            case 25:
                int iIntValue11 = ((Integer) obj).intValue();
                String message6 = (String) obj2;
                ApiRequest apiRequest2 = (ApiRequest) obj4;
                Intrinsics.checkNotNullParameter(message6, "message");
                apiRequest2.invokeFailThisThread(iIntValue11, message6);
                return objInvoke;
            case 26:
                int iIntValue12 = ((Integer) obj).intValue();
                String msg4 = (String) obj2;
                UserCenterActivity userCenterActivity = (UserCenterActivity) obj4;
                UserCenterCompanion userCenterCompanion = UserCenterActivity.Companion;
                Intrinsics.checkNotNullParameter(msg4, "message");
                // isLoading is reset before the follow-up is scheduled, so it is already false
                // whenever DispatchLambda4 runs with the code.
                userCenterActivity.isLoading = false;
                AppScheduling appScheduling6 = SchedulerCompanion.Companion;
                DispatchLambda4 dispatchLambda4 = new DispatchLambda4(iIntValue12, userCenterActivity, 4);
                appScheduling6.getClass();
                AppScheduling.dispatch(dispatchLambda4);
                return objInvoke;
            case 27:
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                UserDraftActivity userDraftActivity = (UserDraftActivity) obj4;
                BackgroundDispatcher backgroundDispatcher = DispatcherDefaults.DEFAULT;
                MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
                // Launches PlayCoroutineTask for the draft activity in AppGlobalScope on the main
                // dispatcher; the code and message are not passed on.
                PlayCoroutineTask playCoroutineTask = new PlayCoroutineTask(userDraftActivity, null, 12);
                CoroutineLauncher.launch(AppGlobalScope.INSTANCE, mainDispatcher, playCoroutineTask, 2);
                return objInvoke;
            case 28:
                StageDraftInfo stageDraftInfo = (StageDraftInfo) obj4;
                a41 composer8 = (a41) obj;
                ((Number) obj2).intValue();
                int flags8 = IntUtils.changedFlags(1);
                or8.d(stageDraftInfo, composer8, flags8);
                return objInvoke;
            // Any kind not matched above ends up here. The message is only null-checked, and
            // UserFragmentAction with mode 0 is dispatched.
            default:
                ((Integer) obj).intValue();
                String str9 = (String) obj2;
                UserFragment userFragment = (UserFragment) obj4;
                UserFragmentCompanion userFragmentCompanion = UserFragment.Companion;
                Intrinsics.checkNotNullParameter(str9, "<unused var>");
                AppScheduling appScheduling7 = SchedulerCompanion.Companion;
                UserFragmentAction userFragmentAction = new UserFragmentAction(userFragment, 0);
                appScheduling7.getClass();
                AppScheduling.dispatch(userFragmentAction);
                return objInvoke;
        }
    }

    /**
     * Same as the three-argument constructor, minus the leading int.
     */
    public LambdaDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

/*
 * Packs many two-argument callbacks into one class. Each instance holds a selector number and a
 * target object, and invoke switches on the selector to cast the target and both arguments to what
 * that branch expects. Most branches read the arguments as an Integer code and a String message
 * from a failed request. These either delegate to a static failure handler on the target's class,
 * or log, toast, reset view state or clear loading flags. Selectors 0, 8, 14 and 16 read the first
 * argument as an a41 and the second as an Integer, and call a rendering function with
 * IntUtils.toChangedFlags(1). All return Unit or the delegate's result.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.alnedex.android.direct.service.api.app.AppAPI;
import com.alnedex.android.direct.service.api.app.AppAPI$requestLatestVersion$uiCallBack$1;
import com.alnedex.android.direct.service.api.audio.AudioMaterialAPI;
import com.alnedex.android.direct.service.api.audio.AudioMaterialAPI$queryMaterialWithPage$myCallBack$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$audioToText$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$textToAudio$1;
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI$textToAudioWithFormat$1;
import com.alnedex.android.direct.service.api.bone.BoneAPI$queryBoneAnimationMaterial$1;
import com.alnedex.android.direct.service.api.bone.BoneAPI$queryBoneAnimationMaterialWithCate$1;
import com.alnedex.android.direct.service.api.bone.BoneAPI$queryBoneList$1;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByModel$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByUserInputText$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryAIDataByUserRecord$2;
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI$queryStageAudioTextModelInfo$1;
import com.alnedex.android.direct.service.api.material.BgMaterialAPI$getBackgroundMaterialList$1;
import com.alnedex.android.direct.service.api.material.BgMaterialAPI$getDefaultBgMaterialList$1;
import com.alnedex.android.direct.service.bean.DialogueLine;
import com.alnedex.android.page.stage.ui.create.narrate.AiWriteConversationActivity;
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.anim.AnimTabFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment;

public final class ResultCallbackAdapter implements TwoArgInvoker {
    /**
     * Chooses the switch branch in invoke; any value outside 0 to 28, negatives included, reaches
     * the default branch.
     */
    public final int kind;
    /**
     * Cast inside invoke to the type the chosen branch needs, so a mismatched kind and target
     * fails with ClassCastException at call time, not at construction.
     */
    public final Object target;

    public ResultCallbackAdapter(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Pairs a target with a selector; the two arguments arrive in the opposite order from the
     * three-argument constructor.
     */
    public ResultCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Every argument is cast without a type check, so the caller must pass exactly the types the
     * selected branch reads; a null Integer throws NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                AiMaterialCardState aiMaterialCardState = (AiMaterialCardState) obj3;
                ((Integer) obj2).intValue();
                // The Integer is unboxed only for its cast check; the call always gets the flag
                // value from toChangedFlags(1), whatever number was passed.
                SlotTableUtils.AiMaterialCard(aiMaterialCardState, (a41) obj, IntUtils.toChangedFlags(1));
                return unit;
            case 1:
                // Selectors 1 to 4 hand the code and message to the static failure handler of the
                // matching AI request callback and return what it returns.
                return AICreateAPI$queryAIDataByModel$2.reportFailure((AICreateAPI$queryAIDataByModel$2) obj3, (Integer) obj, (String) obj2);
            case 2:
                return AICreateAPI$queryAIDataByUserInputText$2.reportFailure((AICreateAPI$queryAIDataByUserInputText$2) obj3, (Integer) obj, (String) obj2);
            case 3:
                return AICreateAPI$queryAIDataByUserRecord$2.reportFailure((AICreateAPI$queryAIDataByUserRecord$2) obj3, (Integer) obj, (String) obj2);
            case 4:
                return AICreateAPI$queryStageAudioTextModelInfo$1.reportFailure((AICreateAPI$queryStageAudioTextModelInfo$1) obj3, (Integer) obj, (String) obj2);
            // Logs the failing item's id with the code and message, then toasts the delete_failed
            // text and the message joined by one space, e.g. "<delete_failed text> timeout".
            case 5:
                ThreeDimenMaterialItem threeDimenMaterialItem = (ThreeDimenMaterialItem) obj3;
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                AIDiyRoleListFragmentCompanion companion = AIDiyRoleListFragment.Companion;
                Intrinsics.checkNotNullParameter(str, "message");
                // The parenthesised cast to Object makes the concatenation go through
                // String.valueOf, so a null id prints as "null".
                AIDiyRoleListFragment.log.info("error:" + ((Object) threeDimenMaterialItem.threeDimenInfo.getId()) + " code:" + intValue + " message:" + str);
                ToastUtilsCompanion toastUtilsCompanion = ToastUtils.Companion;
                Context appContext = AppContextProvider.getAppContext();
                ResourceHelper.Companion.getClass();
                String string2 = ResourceUtils2.getString2(R.string.delete_failed);
                StringBuilder sb = new StringBuilder();
                sb.append(string2);
                sb.append(" ");
                sb.append(str);
                String toastText = sb.toString();
                toastUtilsCompanion.getClass();
                ToastUtilsCompanion.showToastWithContext(appContext, toastText);
                return unit;
            case 6:
                // The code and message are ignored apart from the null check; the fragment always
                // switches to view state 3 and logs a fixed error.
                SearchPopupFragment2 searchPopupFragment2 = (SearchPopupFragment2) obj3;
                ((Integer) obj).intValue();
                String str2 = (String) obj2;
                TextClearHelper textClearHelper = SearchPopupFragment2.Companion;
                Intrinsics.checkNotNullParameter(str2, "<unused var>");
                LoadStatus loadStatus = LoadStatus.NotStarted;
                searchPopupFragment2.setViewState(3);
                SearchPopupFragment2.LOG.error("searching\u63a5\u53e3\u672a\u641c\u7d22\u5230\u6570\u636e");
                return unit;
            case 7:
                // Like selector 6, but the code and message go into the log line before the view
                // state becomes 3.
                SearchPopupFragment searchPopupFragment = (SearchPopupFragment) obj3;
                int intValue2 = ((Integer) obj).intValue();
                String str3 = (String) obj2;
                TextResetHelper textResetHelper = SearchPopupFragment.Companion;
                Intrinsics.checkNotNullParameter(str3, "message");
                EnumNames.logFailure("loadData onFail code:", intValue2, " msg:", str3, SearchPopupFragment.LOG);
                LoadStatus loadStatus2 = LoadStatus.NotStarted;
                searchPopupFragment.updateViewState(3);
                return unit;
            case 8:
                ItemUiState itemUiState = (ItemUiState) obj3;
                ((Integer) obj2).intValue();
                uc3.a(itemUiState, (a41) obj, IntUtils.toChangedFlags(1));
                return unit;
            case 9:
                // Passes c42.a to installTabAndFragmentList. Any Exception it throws is logged and
                // Unit is still returned, so the failure does not reach the caller.
                FragmentAiTagTab fragmentAiTagTab = (FragmentAiTagTab) obj3;
                ((Integer) obj).intValue();
                String str4 = (String) obj2;
                FragmentAiTagTabCompanion companion2 = FragmentAiTagTab.Companion;
                Intrinsics.checkNotNullParameter(str4, "message");
                c42 emptyList = c42.a;
                try {
                    fragmentAiTagTab.installTabAndFragmentList(emptyList);
                    return unit;
                } catch (Exception e) {
                    FragmentAiTagTab.log.error("loadSuccess {}", e);
                    return unit;
                }
            case 10:
                // StatefulTask and DraftUploadTask are both held as BaseStatefulCaller, so
                // selectors 10 and 11 share the invokeFailThisThread path; 11 also logs the code
                // and message first.
                BaseStatefulCaller baseStatefulCaller = (StatefulTask) obj3;
                int intValue3 = ((Integer) obj).intValue();
                String str5 = (String) obj2;
                Intrinsics.checkNotNullParameter(str5, "message");
                baseStatefulCaller.invokeFailThisThread(intValue3, str5);
                return unit;
            case 11:
                BaseStatefulCaller baseStatefulCaller2 = (DraftUploadTask) obj3;
                int intValue4 = ((Integer) obj).intValue();
                String str6 = (String) obj2;
                Intrinsics.checkNotNullParameter(str6, "message");
                SceneDraftBuilder.Companion.getClass();
                SessionErrorLogger.logFailure("executeTextToSound code: ", intValue4, " msg: ", str6, SceneDraftBuilder.logger);
                baseStatefulCaller2.invokeFailThisThread(intValue4, str6);
                return unit;
            case 12:
                return AIToVoiceTypeFragment.onClickSecondCategoryFailed((AIToVoiceTypeFragment) obj3, (Integer) obj, (String) obj2);
            case 13:
                // Ignores the code and message and launches a PlayCoroutineTask for the binding on
                // the IO dispatcher in the default scope, so this branch returns before that work
                // runs.
                ActivityPresenterBinding activityPresenterBinding = (ActivityPresenterBinding) obj3;
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                DispatcherGroup dispatcherGroup = DispatchersHolder.dispatcher;
                TargetDispatcher targetDispatcher = IoDispatcher.instance;
                PlayCoroutineTask playCoroutineTask = new PlayCoroutineTask(activityPresenterBinding, null, 0);
                CoroutineLauncher.launch(DefaultScopeHolder.scope, targetDispatcher, playCoroutineTask, 2);
                return unit;
            case 14:
                DialogueLine dialogueLine = (DialogueLine) obj3;
                ((Integer) obj2).intValue();
                ComposeUiHelpers.DialogueLineItem(dialogueLine, (a41) obj, IntUtils.toChangedFlags(1));
                return unit;
            case 15:
                ResultState resultState = (ResultState) obj3;
                ((Integer) obj).intValue();
                // The message is prefixed with a fixed label and stored before loading is cleared,
                // so an observer of loadingState sees the message already set.
                String concat2 = EnumNames.concat2("生成失败: ", (String) obj2);
                resultState.messageState.setValue(concat2);
                resultState.loadingState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                AiThreeDimenCatState aiThreeDimenCatState = (AiThreeDimenCatState) obj3;
                ((Integer) obj2).intValue();
                ViewExtensions.AiThreeDimenCat(aiThreeDimenCatState, (a41) obj, IntUtils.toChangedFlags(1));
                return unit;
            case 17:
                AiWriteConversationActivity aiWriteConversationActivity = (AiWriteConversationActivity) obj3;
                ((Integer) obj).intValue();
                String str7 = (String) obj2;
                AiWriteConversationCompanion companion4 = AiWriteConversationActivity.Companion;
                Intrinsics.checkNotNullParameter(str7, "message");
                // A blank message, such as "" or "   ", is swapped for the
                // ai_writing_generate_failed resource text before display.
                if (StringUtils2.isBlank(str7)) {
                    ResourceHelper.Companion.getClass();
                    str7 = ResourceUtils2.getString2(R.string.ai_writing_generate_failed);
                }
                aiWriteConversationActivity.hintText.setValue(str7);
                ToastUtilsCompanion toastUtilsCompanion2 = ToastUtils.Companion;
                // The toast text is read back from hintText, so it shows the value just stored,
                // default included.
                String hint = (String) aiWriteConversationActivity.hintText.getValue();
                toastUtilsCompanion2.getClass();
                ToastUtilsCompanion.showToast(aiWriteConversationActivity, hint);
                // Clearing isSending last leaves the send state busy until the hint and toast are
                // done.
                aiWriteConversationActivity.isSending.setValue(Boolean.FALSE);
                return unit;
            case 18:
                return AnimTabFragment.onServerFailure((AnimTabFragment) obj3, (Integer) obj, (String) obj2);
            case 19:
                return AppAPI.onLatestVersionFail((AppAPI$requestLatestVersion$uiCallBack$1) obj3, (Integer) obj, (String) obj2);
            case 20:
                return AudioMaterialAPI.onQueryMaterialFail((AudioMaterialAPI$queryMaterialWithPage$myCallBack$1) obj3, (Integer) obj, (String) obj2);
            case 21:
                return AudioTransferAPI$audioToText$1.handleFailure((AudioTransferAPI$audioToText$1) obj3, (Integer) obj, (String) obj2);
            case 22:
                return AudioTransferAPI$textToAudio$1.handleFailure((AudioTransferAPI$textToAudio$1) obj3, (Integer) obj, (String) obj2);
            case 23:
                return AudioTransferAPI$textToAudioWithFormat$1.handleFailure((AudioTransferAPI$textToAudioWithFormat$1) obj3, (Integer) obj, (String) obj2);
            case 24:
                return BgMaterialAPI$getBackgroundMaterialList$1.handleFailure((BgMaterialAPI$getBackgroundMaterialList$1) obj3, (Integer) obj, (String) obj2);
            case 25:
                return BgMaterialAPI$getDefaultBgMaterialList$1.handleFailure((BgMaterialAPI$getDefaultBgMaterialList$1) obj3, (Integer) obj, (String) obj2);
            case 26:
                // Ignores the code and message and posts a DispatchingAction with selector 9 to
                // the main thread through SchedulerCompanion.runOnMain.
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) obj3;
                ((Integer) obj).intValue();
                String str8 = (String) obj2;
                int i2 = BindPhoneActivity.defaultValue;
                Intrinsics.checkNotNullParameter(str8, "message");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                DispatchingAction dispatchingAction = new DispatchingAction(bindPhoneActivity, 9);
                schedulerCompanion.getClass();
                SchedulerCompanion.runOnMain(dispatchingAction);
                return unit;
            case 27:
                return BoneAPI$queryBoneAnimationMaterial$1.handleFailure((BoneAPI$queryBoneAnimationMaterial$1) obj3, (Integer) obj, (String) obj2);
            case 28:
                return BoneAPI$queryBoneAnimationMaterialWithCate$1.handleFailure((BoneAPI$queryBoneAnimationMaterialWithCate$1) obj3, (Integer) obj, (String) obj2);
            // Catches every selector not listed above, both 29 and higher and any negative value.
            default:
                return BoneAPI$queryBoneList$1.handleFailure((BoneAPI$queryBoneList$1) obj3, (Integer) obj, (String) obj2);
        }
    }
}

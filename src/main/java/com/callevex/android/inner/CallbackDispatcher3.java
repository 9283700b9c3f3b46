/*
 * Routes many unrelated two-argument Kotlin callbacks through one Function2 class, picking the
 * handler by the kind fixed at construction and applying it to the single stored target. Most
 * kinds are failure callbacks that take an Integer code and a String message and hand them to a
 * static lambda or a fail method tied to the target. Kinds 10, 13 and 28 take other pairs instead:
 * text and size, view and dialog, and composer and flags. The caller must pair each kind with a
 * target and arguments of the matching types, because every branch casts without checking and a
 * mismatch throws ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import android.app.Activity;
import android.text.TextPaint;
import android.view.View;

import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack$buildCallerCallBack$1;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1;
import com.alnedex.android.basics.service.callback.support.HostStatefulCallBackHelper;
import com.alnedex.android.direct.service.api.bone.BoneAPI$queryBoneSkinListByBone$1;
import com.alnedex.android.direct.service.api.bone.BoneAPI$queryBoneSkinListByBone2$1;
import com.alnedex.android.direct.service.api.bone.action.extraction.BoneActionExtractionAPI$queryMotionVideoForIdList$1;
import com.alnedex.android.direct.service.api.bone.action.extraction.BoneActionExtractionAPI$queryPermission$1;
import com.alnedex.android.direct.service.api.bone.animation.BoneAnimationAPI$getAllInterPlay$1;
import com.alnedex.android.direct.service.api.bone.animation.BoneAnimationAPI$queryBoneAnimationMaterialByCompound$1;
import com.alnedex.android.direct.service.api.create.chat.ChatCreateAPI$queryChatCreateData$1;
import com.alnedex.android.direct.service.api.create.chat.ChatCreateAPI$queryPiecesSceneListByRole$1;
import com.alnedex.android.direct.service.api.create.chat.ChatCreateAPI$querySimpleRoleListForChat$1;
import com.alnedex.android.page.user.ui.login.LoginActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.DiyRoleStartActivity;
import com.brinotia.threedimen.element.DiyThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment;
import com.brinotia.threedimen.proxy.EquipmentDataProxy;
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy;
import com.brinotia.threedimen.proxy.diy.OnDiyUploadListener;

public final class CallbackDispatcher3 implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 28 each have their own case, and any other value
     * reaches the LoginActivity branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Always selects kind 28, so the stored LoadState is rendered through the Compose branch of
     * invoke.
     */
    public CallbackDispatcher3(LoadState loadState, int i) {
        this.kind = 28;
        this.target = loadState;
    }

    public CallbackDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Branches that do their work inline return Unit.INSTANCE, while delegating branches
        // return whatever the delegated lambda returns.
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (i) {
            // Kinds 0 to 5, 7 to 9, 11, 12, 17 to 20, 24 and 26 follow one pattern: unbox the
            // code, cast the message, and return the result of a static lambda on the named class,
            // with the stored target as its first argument.
            case 0:
                return BoneAPI$queryBoneSkinListByBone$1.onFail$lambda$0((BoneAPI$queryBoneSkinListByBone$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return BoneAPI$queryBoneSkinListByBone2$1.onFail$lambda$0((BoneAPI$queryBoneSkinListByBone2$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 2:
                return BoneActionExtractionAPI$queryMotionVideoForIdList$1.onFailThisThread$lambda$0((BoneActionExtractionAPI$queryMotionVideoForIdList$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 3:
                return BoneActionExtractionAPI$queryPermission$1.onFailThisThread$lambda$0((BoneActionExtractionAPI$queryPermission$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 4:
                return BoneAnimationAPI$getAllInterPlay$1.onFailThisThread$lambda$0((BoneAnimationAPI$getAllInterPlay$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 5:
                return BoneAnimationAPI$queryBoneAnimationMaterialByCompound$1.onFailToLoadMaterial$lambda$0((BoneAnimationAPI$queryBoneAnimationMaterialByCompound$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 6:
                // Logs the code and message, then hands a DispatchLambda4 built from the code, the
                // value 1 and the fragment to AppScheduling, so the follow-up goes through the
                // scheduler instead of running inline.
                BoutiquePlayerFragment boutiquePlayerFragment = (BoutiquePlayerFragment) obj3;
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                BoutiquePlayerFragmentCompanion boutiquePlayerFragmentCompanion = BoutiquePlayerFragment.Companion;
                // checkNotNullParameter throws if the message is null, in line with its non-null
                // Kotlin parameter type; the other branches with this check behave the same way.
                Intrinsics.checkNotNullParameter(str, "message");
                Lists.logInfoParts("onFail code:", intValue, " message:", str, BoutiquePlayerFragment.log);
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                DispatchLambda4 dispatchLambda4 = new DispatchLambda4(intValue, 1, boutiquePlayerFragment);
                schedulerCompanion.getClass();
                SchedulerCompanion.dispatch(dispatchLambda4);
                return unit;
            case 7:
                return ChatCreateAPI$queryChatCreateData$1.onFailThisThread$lambda$0((ChatCreateAPI$queryChatCreateData$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 8:
                return ChatCreateAPI$queryPiecesSceneListByRole$1.onPiecesListFail$lambda$0((ChatCreateAPI$queryPiecesSceneListByRole$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 9:
                return ChatCreateAPI$querySimpleRoleListForChat$1.onRoleListFail$lambda$0((ChatCreateAPI$querySimpleRoleListForChat$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 10:
                // Measures text width at a requested size: the Float argument is written into the
                // stored TextPaint before measureText, so the paint keeps that size afterwards.
                // For example, invoke("abc", 14f) sets the size to 14 and returns the width of
                // "abc" at 14.
                TextPaint textPaint = (TextPaint) obj3;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "value");
                textPaint.setTextSize(((Float) obj2).floatValue());
                return Float.valueOf(textPaint.measureText(str2));
            case 11:
                return CommonHttpStatefulCallBack$buildCallerCallBack$1.onFailure$lambda$0((CommonHttpStatefulCallBack$buildCallerCallBack$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 12:
                return CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1.onFailure$lambda$0((CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 13:
                ThreeDimenClickCallback threeDimenClickCallback = (ThreeDimenClickCallback) obj3;
                View view = (View) obj;
                AlertDialog2 alertDialog2 = (AlertDialog2) obj2;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(alertDialog2, "dialog");
                // Wires both buttons of the inflated dialog view. Each ClickDismissAction gets the
                // same callback and dialog and is told apart by index: 0 for freestyle_2d and 1
                // for freestyle_3d.
                View findViewById = view.findViewById(R.id.freestyle_2d);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewExtensions.setSafeClickListener(findViewById, new ClickDismissAction(threeDimenClickCallback, alertDialog2, 0));
                View findViewById2 = view.findViewById(R.id.freestyle_3d);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                ViewExtensions.setSafeClickListener(findViewById2, new ClickDismissAction(threeDimenClickCallback, alertDialog2, 1));
                return unit;
            case 14:
                SignDayPanel signDayPanel = (SignDayPanel) obj3;
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                SchedulerCompanion schedulerCompanion2 = AppScheduling.Companion;
                DispatchingAction dispatchingAction = new DispatchingAction(signDayPanel, 16);
                schedulerCompanion2.getClass();
                SchedulerCompanion.dispatch(dispatchingAction);
                return unit;
            case 15:
                TradeRecordListPresenter tradeRecordListPresenter = (TradeRecordListPresenter) obj3;
                ((Integer) obj).intValue();
                String str3 = (String) obj2;
                Intrinsics.checkNotNullParameter(str3, "message");
                // Only a failed loadMoreData request passes the message to the list view; failures
                // for any other action leave the view unchanged.
                if (tradeRecordListPresenter.params.action.equals("loadMoreData")) {
                    ListState listState = tradeRecordListPresenter.view;
                    // The view is a late-initialised property, so reaching this point before it is
                    // assigned throws UninitializedPropertyAccessException naming discoveryView.
                    if (listState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discoveryView");
                        throw null;
                    }
                    listState.loadMore(str3);
                }
                return unit;
            case 16:
                SearchViewModel searchViewModel = (SearchViewModel) obj3;
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "<unused var>");
                SearchViewModel.LOG.error("DiscoverySearchProxy:搜索请求失败");
                ActivityProvider activityProvider = searchViewModel.activityProvider;
                String title = ((Activity) activityProvider.get()).getString(R.string.discovery_error_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = ((Activity) activityProvider.get()).getString(R.string.discovery_error_message);
                SearchErrorState searchErrorState = new SearchErrorState(title, message);
                searchViewModel.loadingState.setValue(searchErrorState);
                return unit;
            case 17:
                return DiyCategoryFragment.handleLoadDataFail$lambda$0((DiyCategoryFragment) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 18:
                return DiyRoleStartActivity.onFail$lambda$0((DiyRoleStartActivity) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 19:
                return DiyRoleTypeFragment.onDeleteFail$lambda$0((DiyThreeDimenElementWrapper) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 20:
                return DiyUploadProxy.diyUploadFail$lambda$0((OnDiyUploadListener) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 21:
                ApiRequest apiRequest = (ApiRequest) obj3;
                int intValue2 = ((Integer) obj).intValue();
                String str4 = (String) obj2;
                Intrinsics.checkNotNullParameter(str4, "message");
                // Passes code and message unchanged to the request's failure handler; kind 27 does
                // the same but calls invokeFailOnUiThread.
                apiRequest.invokeFail(intValue2, str4);
                return unit;
            case 22:
                // Kinds 22 and 23 both call invokeFailThisThread, on a ThisThreadCaller and a
                // UiThreadCaller respectively.
                ThisThreadCaller thisThreadCaller = (ThisThreadCaller) obj3;
                int intValue3 = ((Integer) obj).intValue();
                String str5 = (String) obj2;
                Intrinsics.checkNotNullParameter(str5, "message");
                thisThreadCaller.invokeFailThisThread(intValue3, str5);
                return unit;
            case 23:
                UiThreadCaller uiThreadCaller = (UiThreadCaller) obj3;
                int intValue4 = ((Integer) obj).intValue();
                String str6 = (String) obj2;
                Intrinsics.checkNotNullParameter(str6, "message");
                uiThreadCaller.invokeFailThisThread(intValue4, str6);
                return unit;
            case 24:
                return EquipmentDataProxy.onLoadInitFailed$lambda$0((EquipmentDataProxy) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 25:
                FreeVipProxy freeVipProxy = (FreeVipProxy) obj3;
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                // Any failure resets expireTime to 0, whatever the code.
                freeVipProxy.expireTime = 0L;
                return unit;
            case 26:
                return HostStatefulCallBackHelper.onFailThisThread$lambda$0((BaseStatefulCallBack) obj3, ((Integer) obj).intValue(), (String) obj2);
            case 27:
                ApiRequest apiRequest2 = (ApiRequest) obj3;
                int intValue5 = ((Integer) obj).intValue();
                String str7 = (String) obj2;
                Intrinsics.checkNotNullParameter(str7, "message");
                apiRequest2.invokeFailOnUiThread(intValue5, str7);
                return unit;
            case 28:
                LoadState loadState = (LoadState) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LazyKt.applyState(loadState, composer, IntUtils.flagsOf(1));
                return unit;
            default:
                LoginActivity loginActivity = (LoginActivity) obj3;
                int intValue6 = ((Integer) obj).intValue();
                String str8 = (String) obj2;
                int i2 = LoginActivity.defaultType;
                Intrinsics.checkNotNullParameter(str8, "message");
                // Shows the localised send-failure text, a colon and the numeric code; for code
                // 500 the text ends in ":500". The server message itself is not displayed.
                loginActivity.showMessage(ResourceUtils2.getString2(R.string.verification_code_send_fail) + ":" + intValue6);
                return unit;
        }
    }
}

/*
 * Packs many two-argument callbacks into one jo2 implementation. Each instance captures two
 * objects and a tag, and invoke switches on the tag to cast the captured objects and the two call
 * arguments to the types that branch expects. Many branches take an Integer code with a String
 * message and log, fail, count down or show the message. Others forward a first argument cast to
 * a41, plus a fixed zx7.n0 value, to a UI function, and a few delegate all four values to a static
 * helper. Pairing a tag with captured objects of other types fails with ClassCastException when
 * invoke runs.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;

import com.alnedex.android.basics.service.callback.support.HostStatefulCallBackHelper;
import com.alnedex.android.direct.service.api.bone.action.extraction.BoneActionExtractionAPI$motionStatus2$1;
import com.alnedex.android.direct.service.bean.BannerDataInfo;
import com.alnedex.android.direct.service.bean.SkinBaseInfoElementFromApi;
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResultWrapper;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.user.ui.login.LoginActivity;
import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy$executeSoundToText$1;
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy;
import com.brinotia.threedimen.proxy.AI3DBuyProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 按 tag 分发的双参数回调,合并了多处 (code, message) 回调与界面组件调用。
 */
public final class DispatchLambda6 implements jo2 {

    /**
     * Captured values read by every branch; their runtime types must match what the branch for tag
     * expects.
     */
    public final Object arg1;
    public final Object arg2;
    public final int tag;

    /**
     * Stores the tag and both captured objects; the tag alone chooses the branch in invoke.
     */
    public DispatchLambda6(Object arg1, int tag, Object arg2) {
        this.tag = tag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Gives the same result as the other constructor with a different argument order; the dummy
     * int is not stored.
     */
    public DispatchLambda6(Object arg1, Object arg2, int dummy, int tag) {
        this.tag = tag;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        Object result;
        // Tags 0 through 28 have their own branches; any other value, negative ones included, runs
        // the default branch.
        switch (tag) {
            // Delegating branches such as this one unbox the Integer code, pass everything to a
            // static helper and return whatever that helper returns.
            case 0 -> result = AI3DBuyProxy._requestBenefitInfo_$lambda$1((yn2) arg1, (AI3DBuyProxy) arg2, (Integer) first, (String) second);
            case 1 -> result = AIMakeCoreProxy$executeSoundToText$1.handleCommonMsg((x16) arg1, (AIMakeCoreProxy$executeSoundToText$1) arg2, (Integer) first, (String) second);
            // Counts down a shared x16 counter on each callback and reports success only when it
            // reaches exactly zero. A counter starting at 3 reports once, after the third
            // callback.
            case 2 -> {
                x16 audioCount = (x16) arg1;
                BaseStatefulCaller statefulCaller = (DispatchTask4) arg2;
                int code = (Integer) first;
                String msg = (String) second;
                Intrinsics.checkNotNullParameter(msg, "msg");
                SceneDraftBuilder.Companion.getClass();
                LogHelper.logCodeMessage("code ", code, " msg ", msg, SceneDraftBuilder.logger);
                if (--audioCount.a == 0) {
                    statefulCaller.invokeSuccessThisThread("role text transform success");
                }
                result = unit;
            }
            case 3 -> result = Ai2dShowActivity.requestBuy$lambda$0((String) arg1, (Ai2dShowActivity) arg2, (Integer) first, (String) second);
            case 4 -> result = BoneActionExtractionAPI$motionStatus2$1.handleFailure((BoneActionExtractionResultWrapper) arg1, (BoneActionExtractionAPI$motionStatus2$1) arg2, (Integer) first, (String) second);
            // In the UI branches, the Integer second argument is only null-checked through
            // getClass and otherwise ignored; the callee receives a fixed value passed through
            // zx7.n0 instead.
            case 5 -> {
                SkinItemViewHolder skinItemViewHolder = (SkinItemViewHolder) arg1;
                SkinBaseInfoElementFromApi skinBaseInfoElement = (SkinBaseInfoElementFromApi) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                skinItemViewHolder.SkinItemContent(skinBaseInfoElement, composer, zx7.n0(1));
                result = unit;
            }
            // Appends to a shared array: each call writes at the current x16 index and then
            // advances it, so three calls fill slots 0, 1 and 2. A fourth call on a three-slot
            // array throws ArrayIndexOutOfBoundsException.
            case 6 -> {
                ComposeModifier[] elements = (ComposeModifier[]) arg1;
                x16 index = (x16) arg2;
                Unit unused = (Unit) first;
                KeyedItem element = (KeyedItem) second;
                Intrinsics.checkNotNullParameter(unused, "<unused var>");
                Intrinsics.checkNotNullParameter(element, "element");
                elements[index.a++] = element;
                result = unit;
            }
            case 7 -> {
                String title = (String) arg1;
                g21 content = (g21) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                // Follows the same pattern as the other UI branches but passes zx7.n0(49) instead
                // of 1; tag 20 passes 55.
                OffsetUtils.SectionHeader(title, content, composer, zx7.n0(49));
                result = unit;
            }
            case 8 -> {
                BannerDataInfo bannerDataInfo = (BannerDataInfo) arg1;
                vn2 onUnsupportedVersion = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                fr8.g(bannerDataInfo, onUnsupportedVersion, composer, zx7.n0(1));
                result = unit;
            }
            // Shows the error only when the presenter's current params id still equals the
            // captured id, so a message for id "a" is dropped once the presenter has moved on to
            // "b". A null discoveryView throws instead.
            case 9 -> {
                TradeRecordListPresenter presenter = (TradeRecordListPresenter) arg1;
                String id = (String) arg2;
                ((Integer) first).intValue();
                String message = (String) second;
                Intrinsics.checkNotNullParameter(message, "message");
                if (presenter.params.id.equals(id)) {
                    ListState discoveryView = presenter.discoveryView;
                    if (discoveryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discoveryView");
                        throw null;
                    }
                    discoveryView.showError(message);
                }
                result = unit;
            }
            // Clears randomActionPending on every failure, before logging the role id, code and
            // message.
            case 10 -> {
                HomeRoleLoader loader = (HomeRoleLoader) arg1;
                Normal3D role = (Role3D) arg2;
                int code = (Integer) first;
                String reason = (String) second;
                Intrinsics.checkNotNullParameter(reason, "message");
                loader.randomActionPending = false;
                HomeRoleLoader.logger.error("load home role random action failed roleId:" + role.getId() + " code:" + code + " message:" + reason);
                result = unit;
            }
            case 11 ->
                    result = HostStatefulCallBackHelper.onHostFail$lambda$0((BaseStatefulCaller) arg1, (HostStatefulCallBackHelper) arg2, (Integer) first, (String) second);
            case 12 ->
                    result = LinkMusicDownloadProxy.onDownloadError((LinkMusicDownloadProxy) arg1, (z16) arg2, (Integer) first, (String) second);
            // Acts only while the activity reports isResumed; otherwise the dialog stays open and
            // the message is not shown.
            case 13 -> {
                LoginActivity activity = (LoginActivity) arg1;
                AlertDialog2 alertDialog = (AlertDialog2) arg2;
                ((Integer) first).getClass();
                String message = (String) second;
                int defaultType = LoginActivity.defaultType;
                Intrinsics.checkNotNullParameter(message, "message");
                if (activity.isResumed) {
                    alertDialog.dismiss();
                    activity.showMessage(message);
                }
                result = unit;
            }
            // The message is only null-checked; the follow-up is posted through TaskScheduler.post
            // as a PayConfirmAction with tag 0 instead of running inline.
            case 14 -> {
                PayConfirmHelper owner = (PayConfirmHelper) arg1;
                PayConfirmDialog dialog = (PayConfirmDialog) arg2;
                ((Integer) first).getClass();
                Intrinsics.checkNotNullParameter((String) second, "message");
                TaskScheduler scheduler = SchedulerCompanion.Companion;
                PayConfirmAction action = new PayConfirmAction(owner, dialog, 0);
                scheduler.getClass();
                TaskScheduler.post(action);
                result = unit;
            }
            case 15 -> {
                DisplayItem item = (DisplayItem) arg1;
                om4 modifier = (om4) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                SizeModifiers.ItemContent(item, modifier, composer, zx7.n0(1));
                result = unit;
            }
            case 16 -> {
                TitleOption title = (TitleOption) arg1;
                vn2 isChecked = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                UiUtils.SelectableItem(title, isChecked, composer, zx7.n0(1));
                result = unit;
            }
            case 17 -> {
                TitleItem itemTitle = (TitleItem) arg1;
                vn2 isSelected = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                CharClassifier.TitleItemContent(itemTitle, isSelected, composer, zx7.n0(1));
                result = unit;
            }
            case 18 -> {
                PlaybackOption playback = (PlaybackOption) arg1;
                vn2 isPlaying = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                PlaybackViews.PlaybackItem(playback, isPlaying, composer, zx7.n0(1));
                result = unit;
            }
            case 19 -> {
                OptionItem option = (OptionItem) arg1;
                vn2 onClick = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                CoroutineLauncher.OptionContent(option, onClick, composer, zx7.n0(1));
                result = unit;
            }
            case 20 -> {
                om4 modifier = (om4) arg1;
                g21 content = (g21) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                ViewExtensions.ContentSection(modifier, content, composer, zx7.n0(55));
                result = unit;
            }
            // Deletes the file held in fileRef.a, then forwards the same code and message
            // unchanged to the captured DownloadCaller's invokeFail.
            case 21 -> {
                z16 fileRef = (z16) arg1;
                BaseStatefulCaller caller = (DownloadCaller) arg2;
                int code = (Integer) first;
                String message = (String) second;
                Intrinsics.checkNotNullParameter(message, "message");
                ((File) fileRef.a).delete();
                caller.invokeFail(code, message);
                result = unit;
            }
            // Each call appends one timestamp string to host.unloadedList, and invokeSuccess(200)
            // fires when the list size equals host.count. With count 2 it fires on the second
            // call; a third call makes the size 3 and fires nothing.
            case 22 -> {
                ComponentHost host = (ComponentHost) arg1;
                BaseStatefulCaller request = (ApiRequest) arg2;
                ((Integer) first).intValue();
                Intrinsics.checkNotNullParameter((String) second, "message");
                ArrayList unloadedList = host.unloadedList;
                if (unloadedList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                    throw null;
                }
                unloadedList.add(String.valueOf(System.currentTimeMillis()));
                ArrayList currentList = host.unloadedList;
                if (currentList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                    throw null;
                }
                if (currentList.size() == host.count) {
                    request.invokeSuccess(200);
                }
                result = unit;
            }
            case 23 -> {
                List items = (List) arg1;
                om4 modifier = (om4) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                ListViews.ItemList(items, modifier, composer, zx7.n0(1));
                result = unit;
            }
            case 24 -> {
                TalkConversationActivity activity = (TalkConversationActivity) arg1;
                vn2 onClearSelection = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                TalkConversationActivityCompanion companion = TalkConversationActivity.Companion;
                activity.AddConversationTitle(onClearSelection, composer, zx7.n0(1));
                result = unit;
            }
            case 25 -> result = TwoDimenShowActivity.onStickerPicked$lambda$18$lambda$14$lambda$12((TwoDimenShowActivity) arg1, (Activity) arg2, (String) first, (String) second);
            // Logs the code and message, removes the file, then hands the follow-up to
            // runOnUiThread as an ActivityRunnable with tag 1.
            case 26 -> {
                File file = (File) arg1;
                UserAdviceActivity activity = (UserAdviceActivity) arg2;
                int code = (Integer) first;
                String message = (String) second;
                UserAdviceActivity.Companion.getClass();
                LogSupport.logCodeMessage("code: ", code, " msg ", message, UserAdviceActivity.logger);
                // The exists check skips deletion when the file is already gone.
                if (file.exists()) {
                    file.delete();
                }
                activity.runOnUiThread(new ActivityRunnable(activity, 1));
                result = unit;
            }
            // Logs the failure, shows the chosen text as a long toast, then dismisses the captured
            // dialog; any code other than 1010 gets the generic failure text.
            case 27 -> {
                UserSettingActivity activity = (UserSettingActivity) arg1;
                Dialog dialog = (Dialog) arg2;
                Integer codeValue = (Integer) first;
                int code = codeValue;
                String message = (String) second;
                UserSettingActivityCompanion companion = UserSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                UserSettingActivity.logger.warn("requestUnregister failed code:{} message:{}", codeValue, message);
                String text;
                // 1010 对应余额相关的注销失败
                if (code == 1010) {
                    ResourceHelper.Companion.getClass();
                    text = ResourceHelperCompanion.getString(R.string.setting_unregister_balance_failed);
                } else {
                    ResourceHelper.Companion.getClass();
                    text = ResourceHelperCompanion.getString(R.string.setting_unregister_failed);
                }
                ToastHelperCompanion.showLongToast(activity, text);
                dialog.dismiss();
                result = unit;
            }
            case 28 -> {
                vc3 benefit = (vc3) arg1;
                om4 modifier = (om4) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                PurchaseComponentsKt.BenefitIcon(benefit, modifier, composer, zx7.n0(1));
                result = unit;
            }
            // Runs for any tag outside 0 to 28 and forwards, like the other UI branches, to
            // RectUtils.FontItemContent.
            default -> {
                FontItem font = (FontItem) arg1;
                vn2 onClick = (vn2) arg2;
                a41 composer = (a41) first;
                ((Integer) second).getClass();
                RectUtils.FontItemContent(font, onClick, composer, zx7.n0(1));
                result = unit;
            }
        }
        // Inline branches always yield Unit.INSTANCE; only delegating branches can return
        // something else.
        return result;
    }
}

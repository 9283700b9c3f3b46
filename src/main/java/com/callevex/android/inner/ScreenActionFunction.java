/*
 * Runs one of twenty-one screen actions, chosen by actionIndex at construction, against the
 * receiver held by the hp2 base. Each case casts receiver to the screen type it expects, so an
 * index must be paired with a receiver of that type or the cast throws. Most cases finish a
 * screen, start a reload or show a dialog. Case 5 checks the chosen roles and dialogue lines,
 * shows a loading dialog and sends them for template generation. Case 14 toggles a flag after a
 * fast burst of taps. Each case returns Unit unless it throws first.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.ai.StageTemplateCreateAPI;
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.alnedex.android.page.user.ui.login.UserInfoActivity;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.alnedex.android.page.user.ui.trade.UserTradeRecordActivity;
import com.alnedex.android.page.user.ui.vip.content.VipContentActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.alnedex.android.page.user.user.action.UserActionActivity;
import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.ListIterator;

import org.slf4j.Logger;

public final class ScreenActionFunction extends hp2 implements vn2 {
    /**
     * Values 0 to 19 select their own case; any other value falls to the default, which finishes a
     * VipDetailActivity.
     */
    public final int actionIndex;

    /**
     * Forwards arity, flags, owner, receiver, name and signature to hp2 in that order, which
     * differs from this constructor's parameter order; only actionIndex is stored here.
     */
    public ScreenActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int actionIndex) {
        super(arity, flags, owner, receiver, name, signature);
        this.actionIndex = actionIndex;
    }

    @Override
    public final Object invoke() {
        // Non-throwing paths all return this shared Unit instance.
        Unit unit = Unit.INSTANCE;
        switch (this.actionIndex) {
            case 0:
                MenuFilterController menuFilterController = (MenuFilterController) this.receiver;
                MenuFilterCompanion menuCompanion = MenuFilterController.Companion;
                m95 state = menuFilterController.isFirstLoad;
                m95 state2 = menuFilterController.isLoadingMore;
                // Loads the next page only after the first load is done and while no load-more is
                // running. isLoadingMore is set before the request, so a second trigger arriving
                // in the meantime doesn't start a duplicate request.
                if (((Boolean) state.getValue()).booleanValue() && !((Boolean) state2.getValue()).booleanValue()) {
                    state2.setValue(true);
                    menuFilterController.refreshSelectionState();
                    SelectionStore selectionStore = menuFilterController.selectionStore;
                    LinkedHashMap map = selectionStore.conditions;
                    String val = menuFilterController.searchText;
                    Intrinsics.checkNotNullParameter(map, "condition");
                    Intrinsics.checkNotNullParameter(val, "upack");
                    SelectionStore.logger.info("loadMore condition:" + map + " upack:" + val);
                    // Filters are read under the string keys "1" to "4". A missing key falls back
                    // to 3 for "1", 0 for "4" and "3", and an empty string for "2". For example, a
                    // map holding only "1"→5 sends 5, 0, 0 and "". A value of the wrong type under
                    // one of these keys makes its cast throw.
                    Object obj = map.get(String.valueOf(1));
                    int i = obj != null ? ((Integer) obj).intValue() : 3;
                    Object obj2 = map.get(String.valueOf(4));
                    int intValue = obj2 != null ? ((Integer) obj2).intValue() : 0;
                    Object obj3 = map.get(String.valueOf(3));
                    int intValue2 = obj3 != null ? ((Integer) obj3).intValue() : 0;
                    Object obj4 = map.get(String.valueOf(2));
                    String str = obj4 != null ? (String) obj4 : "";
                    // Both callbacks are attached before execute, and each gets the same
                    // selectionStore with tag 1.
                    APIContext.Companion.material3Dimen().materialPageWith3DAI(i, intValue, intValue2, str, 10, val).onSuccess(new MenuClickAction(selectionStore, 1)).onFail(new LogMessageAction(selectionStore, 1)).execute();
                }
                return unit;
            case 1:
                TalkConversationActivity talkConversationActivity = (TalkConversationActivity) this.receiver;
                EmptyStub talkCompanion = TalkConversationActivity.Companion;
                talkConversationActivity.bindRoleAvatars();
                return unit;
            case 2:
                // Turns on the refresh spinner, then reloads through the helper. If the helper was
                // never assigned, it throws UninitializedPropertyAccessException, and the spinner
                // has already been switched on by then.
                PullRefreshOwner mineCollectArtFragment = (PullRefreshOwner) this.receiver;
                ((StagePullToRefreshLayout) mineCollectArtFragment.host.refreshLayout).setRefreshing(true);
                SignDayPanel easyRecyclerViewHelper = mineCollectArtFragment.helper;
                if (easyRecyclerViewHelper != null) {
                    ((TradeRecordContract) easyRecyclerViewHelper.indicators).reload();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                throw null;
            case 3:
                // Same sequence as case 2: spinner first, then reload, or the same exception if
                // the helper is unset.
                PullRefreshOwner refreshOwner = (PullRefreshOwner) this.receiver;
                ((StagePullToRefreshLayout) refreshOwner.host.refreshLayout).setRefreshing(true);
                SignDayPanel easyRecyclerViewHelper2 = refreshOwner.helper;
                if (easyRecyclerViewHelper2 != null) {
                    ((TradeRecordContract) easyRecyclerViewHelper2.indicators).reload();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                throw null;
            case 4:
                ((ThreeDimenAITalkStartActivity) this.receiver).finish();
                return unit;
            case 5:
                // Checks run in order: no selected roles shows a long toast; a failed checkLogin
                // does nothing more here; no dialogue lines shows a toast; exactly two lines that
                // both still read as the long-click hint shows a toast. The loading dialog appears
                // and the request goes out only after all of these pass.
                ThreeDimenAITalkStartActivity threeDimenAITalkStartActivity = (ThreeDimenAITalkStartActivity) this.receiver;
                zw6 list = threeDimenAITalkStartActivity.roles;
                if (list.isEmpty()) {
                    ToastHelper toastHelper = StagePageConfig.Companion;
                    ResourceHelper.Companion.getClass();
                    String tip = ResourceUtils2.getString(R.string.please_choose_role_for_talk);
                    toastHelper.getClass();
                    ToastHelper.showLongToast(threeDimenAITalkStartActivity, tip);
                } else if (threeDimenAITalkStartActivity.checkLogin()) {
                    Logger log = ThreeDimenAITalkStartActivity.logger;
                    zw6 talkItems = threeDimenAITalkStartActivity.talkItems;
                    if (talkItems.isEmpty()) {
                        ToastHelper toastHelper = StagePageConfig.Companion;
                        ResourceHelper.Companion.getClass();
                        String tip = ResourceUtils2.getString(R.string.please_add_dialog);
                        toastHelper.getClass();
                        ToastHelper.showToast(threeDimenAITalkStartActivity, tip);
                        return unit;
                    }
                    ResourceHelper.Companion.getClass();
                    String longClickDesc = ResourceUtils2.getString(R.string.talk_item_long_click_desc);
                    if (talkItems.size() == 2) {
                        // Both lines still holding the placeholder text means no line was written yet
                        boolean allPlaceholder = true;
                        ListIterator placeholderIterator = talkItems.listIterator();
                        while (placeholderIterator.hasNext()) {
                            // Each line's text passes through d77.b1 before being compared with
                            // the hint, and the first line that differs ends the scan.
                            if (!Intrinsics.areEqual(d77.b1(((AiTalkLine) placeholderIterator.next()).text).toString(), longClickDesc)) {
                                allPlaceholder = false;
                                break;
                            }
                        }
                        if (allPlaceholder) {
                            ToastHelper toastHelper = StagePageConfig.Companion;
                            ResourceHelper.Companion.getClass();
                            String tip = ResourceUtils2.getString(R.string.please_add_new_tip);
                            toastHelper.getClass();
                            ToastHelper.showToast(threeDimenAITalkStartActivity, tip);
                            return unit;
                        }
                    }
                    log.info("生成动画已上报友盟，key：AI_dialogue_1115");
                    // The dialog is built once and cached on the activity; later commits reuse it
                    // and only call show again.
                    if (threeDimenAITalkStartActivity.loadingDialog == null) {
                        String string = threeDimenAITalkStartActivity.getString(R.string.ai_generation_loading_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string3 = threeDimenAITalkStartActivity.getString(R.string.ai_generation_loading_message);
                        LoadingDialogContent contentState = new LoadingDialogContent(string, 5, string3);
                        ComposeView contentView = VectorUtils.setContent(threeDimenAITalkStartActivity, new g21(1735351463, contentState, true));
                        Dialog createDialog = new Dialog(threeDimenAITalkStartActivity);
                        // Feature 1 is Window.FEATURE_NO_TITLE; the transparent background,
                        // gravity 17 (center) and -2 (wrap content) size leave the Compose content
                        // to define how the dialog looks.
                        createDialog.requestWindowFeature(1);
                        // Outside taps can't dismiss it, so it stays up until something closes it
                        // explicitly.
                        createDialog.setCanceledOnTouchOutside(false);
                        createDialog.setContentView(contentView);
                        Window window = createDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setGravity(17);
                            window.setLayout(-2, -2);
                        }
                        threeDimenAITalkStartActivity.loadingDialog = createDialog;
                    }
                    Dialog dialog = threeDimenAITalkStartActivity.loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    int totalLines = talkItems.size();
                    // Groups line positions by role index. Lines with roles [0, 1, 0] give {0=[0,
                    // 2], 1=[1]}: position 0 starts role 0's list, position 1 starts role 1's, and
                    // position 2 is appended to role 0's.
                    HashMap<Integer, ArrayList<Integer>> textRoleMap = new HashMap<>();
                    ListIterator talkIterator = talkItems.listIterator();
                    int index = 0;
                    while (talkIterator.hasNext()) {
                        Object next = talkIterator.next();
                        int nextIndex = index + 1;
                        // This branch is reached only if the int counter overflows; it calls
                        // oy0.A0 and then throws.
                        if (index < 0) {
                            oy0.A0();
                            throw null;
                        }
                        AiTalkLine line = (AiTalkLine) next;
                        ArrayList<Integer> indexes = textRoleMap.get(line.roleIndex);
                        if (indexes == null) {
                            indexes = new ArrayList<>();
                        }
                        indexes.add(Integer.valueOf(index));
                        textRoleMap.put(line.roleIndex, indexes);
                        index = nextIndex;
                    }
                    // Collects each selected role's bone id in role order; the list from ny0.x1 is
                    // what gets logged, sent to the API and handed to the success callback.
                    ArrayList roleIds = new ArrayList<>(py0.B0(list, 10));
                    ListIterator roleIterator = list.listIterator();
                    while (roleIterator.hasNext()) {
                        roleIds.add(Long.valueOf(((SimpleRole) roleIterator.next()).getBone_id()));
                    }
                    ArrayList roleIds2 = ny0.x1(roleIds);
                    String roleIdsJson = JSON.toJSONString(roleIds2);
                    // rolesMap and linesMap are used only in the log line below. Each entry
                    // carries its position, so logged roles and lines can be matched against
                    // textRoleMap.
                    ArrayList rolesMap = new ArrayList<>(py0.B0(list, 10));
                    ListIterator roleIndexIterator = list.listIterator();
                    int i2 = 0;
                    while (roleIndexIterator.hasNext()) {
                        Object next = roleIndexIterator.next();
                        int i3 = i2 + 1;
                        if (i2 < 0) {
                            oy0.A0();
                            throw null;
                        }
                        SimpleRole role = (SimpleRole) next;
                        rolesMap.add(v94.i0(new j85[]{new j85("index", Integer.valueOf(i2)), new j85("id", role.getBone_id()), new j85("name", role.getName())}));
                        i2 = i3;
                    }
                    String rolesJson = JSON.toJSONString(rolesMap);
                    String textRoleMapJson = JSON.toJSONString(textRoleMap);
                    ArrayList linesMap = new ArrayList<>(py0.B0(talkItems, 10));
                    ListIterator lineIterator = talkItems.listIterator();
                    int i4 = 0;
                    while (lineIterator.hasNext()) {
                        Object next = lineIterator.next();
                        int i5 = i4 + 1;
                        if (i4 < 0) {
                            oy0.A0();
                            throw null;
                        }
                        AiTalkLine talkLine = (AiTalkLine) next;
                        linesMap.add(v94.i0(new j85[]{new j85("index", Integer.valueOf(i4)), new j85("roleIndex", talkLine.roleIndex), new j85("text", talkLine.text)}));
                        i4 = i5;
                    }
                    log.info("AI talk commit roleIds={} roles={} textRoleMap={} lines={}", roleIdsJson, rolesJson, textRoleMapJson, JSON.toJSONString(linesMap));
                    StageTemplateCreateAPI templateApi = StageTemplateCreateAPI.Companion.get();
                    // The line count goes out as a string. Along with it the request sends
                    // textRoleMap, the role ids, the activity's materialId and the current user's
                    // id. On success CaseDispatcher receives the same roleIds2 list, with tag 13.
                    String lineCount = String.valueOf(totalLines);
                    long materialId = threeDimenAITalkStartActivity.materialId;
                    templateApi.ai3DTemplateMaterialData(2, lineCount, textRoleMap, roleIds2, materialId, UserSession.get().id).onSuccess(new CaseDispatcher(threeDimenAITalkStartActivity, 13, roleIds2)).onFail(new TemplateFailHandler(threeDimenAITalkStartActivity, 1)).execute();
                }
                return unit;
            case 6:
                // Opens the scene sheet with an orientation argument of 1, registered in the
                // support fragment manager under the tag "scene".
                FragmentActivity threeDimenAITalkStartActivity2 = (ThreeDimenAITalkStartActivity) this.receiver;
                EmptyHolder9 aiTalkCompanion = ThreeDimenAITalkStartActivity.Companion;
                threeDimenAITalkStartActivity2.getClass();
                Bundle orientation = new Bundle();
                orientation.putInt("orientation", 1);
                SceneSheetFragment sceneSheetFragment = new SceneSheetFragment();
                sceneSheetFragment.setArguments(orientation);
                sceneSheetFragment.show(threeDimenAITalkStartActivity2.getSupportFragmentManager(), "scene");
                return unit;
            case 7:
                ((UserActionActivity) this.receiver).finish();
                return unit;
            case 8:
                UserCenterActivity userCenterActivity = (UserCenterActivity) this.receiver;
                UserCenterCompanion userCenterCompanion = UserCenterActivity.Companion;
                userCenterActivity.loadUserWorks();
                return unit;
            case 9:
                ((UserDraftActivity) this.receiver).finish();
                return unit;
            case 10:
                ((UserInfoActivity) this.receiver).finish();
                return unit;
            case 11:
                ((UserSettingActivity) this.receiver).finish();
                return unit;
            case 12:
                // Shows a choose dialog built from the VIP tip, the delete prompt and the confirm
                // and cancel labels. ProxyHolder wraps the activity to handle the choice, and 448
                // is passed through as showChooseDialog's last argument.
                UserSettingActivity userSettingActivity = (UserSettingActivity) this.receiver;
                EmptyPlaceholder3 settingCompanion = UserSettingActivity.Companion;
                userSettingActivity.getClass();
                DialogHelper2 deleteDialogHelper = LoggerHolder6.Companion;
                ResourceHelper.Companion.getClass();
                String vipTips = ResourceUtils2.getString(R.string.vip_tips);
                String deletePrompt = userSettingActivity.getResources().getString(R.string.delete_prompt);
                Intrinsics.checkNotNullExpressionValue(deletePrompt, "getString(...)");
                String confirmDelete = userSettingActivity.getResources().getString(R.string.confirm_delete);
                Intrinsics.checkNotNullExpressionValue(confirmDelete, "getString(...)");
                String cancelDelete = userSettingActivity.getResources().getString(R.string.cancel_delete);
                Intrinsics.checkNotNullExpressionValue(cancelDelete, "getString(...)");
                DialogHelper2.showChooseDialog(deleteDialogHelper, userSettingActivity, vipTips, deletePrompt, confirmDelete, cancelDelete, new ProxyHolder(userSettingActivity), 448);
                return unit;
            case 13:
                // Builds the exit-login dialog by hand: inflate the layout, set the content,
                // cancel and confirm texts, show the dialog, then attach listeners. Both buttons
                // share exitAction and the created dialog and are told apart by 0 for cancel and 1
                // for confirm.
                UserSettingActivity userSettingActivity2 = (UserSettingActivity) this.receiver;
                EmptyPlaceholder3 exitSettingCompanion = UserSettingActivity.Companion;
                userSettingActivity2.getClass();
                DialogHelper2 dialogHelper = LoggerHolder6.Companion;
                ResourceHelper.Companion.getClass();
                String exitContent = ResourceUtils2.getString(R.string.exit_login_content);
                String exitText = userSettingActivity2.getResources().getString(R.string.exit);
                Intrinsics.checkNotNullExpressionValue(exitText, "getString(...)");
                String notYetText = userSettingActivity2.getResources().getString(R.string.not_yet);
                Intrinsics.checkNotNullExpressionValue(notYetText, "getString(...)");
                ViewActionDelegate exitAction = new ViewActionDelegate(userSettingActivity2, 15);
                dialogHelper.getClass();
                // Any failure while inflating, finding views or showing the dialog is printed and
                // swallowed, so the tap then produces no dialog.
                try {
                    View view = View.inflate(userSettingActivity2, R.layout.general_dialog_choose_cry, null);
                    Intrinsics.checkNotNull(view);
                    View findViewById = view.findViewById(R.id.content_tv);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    ((TextView) findViewById).setText(exitContent);
                    View findViewById2 = view.findViewById(R.id.cancel_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                    ((TextView) findViewById2).setText(notYetText);
                    View findViewById3 = view.findViewById(R.id.confirm_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                    ((TextView) findViewById3).setText(exitText);
                    ui create = new ti(userSettingActivity2, R.style.AppMaterialDialogTheme).setView(view).a(true).create();
                    Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                    create.show();
                    View findViewById4 = view.findViewById(R.id.cancel_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                    ((TextView) findViewById4).setOnClickListener(new ChooseClickListener(exitAction, create, 0));
                    View findViewById5 = view.findViewById(R.id.confirm_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
                    ((TextView) findViewById5).setOnClickListener(new ChooseClickListener(exitAction, create, 1));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return unit;
            case 14:
                UserSettingActivity userSettingActivity3 = (UserSettingActivity) this.receiver;
                long[] times = userSettingActivity3.clickTimes;
                m95 refresh = userSettingActivity3.needRefresh;
                // The buffer of five tap times is created lazily and reset to null after each
                // toggle, so every new burst starts from zeros.
                if (times == null) {
                    userSettingActivity3.clickTimes = new long[5];
                }
                long[] recentTimes = userSettingActivity3.clickTimes;
                if (recentTimes != null) {
                    // Five taps within one second toggle the state
                    int length = recentTimes.length;
                    // Shifts the times one slot left and writes the current uptime last, so slot 0
                    // holds the fifth-most-recent tap. While fewer than five taps are stored, slot
                    // 0 is still 0 and the check fails unless uptime itself is under one second.
                    // Example: taps at 5000, 5200, 5400, 5600 and 5800 ms give 5800 − 5000 = 800 ≤
                    // 1000, which flips needRefresh.
                    System.arraycopy(recentTimes, 1, recentTimes, 0, length - 1);
                    recentTimes[length - 1] = SystemClock.uptimeMillis();
                    if (SystemClock.uptimeMillis() - recentTimes[0] <= 1000) {
                        userSettingActivity3.clickTimes = null;
                        refresh.setValue(!((Boolean) refresh.getValue()).booleanValue());
                    }
                }
                return unit;
            case 15:
                ((UserTradeRecordActivity) this.receiver).finish();
                return unit;
            case 16:
                ((UserWorkActivity) this.receiver).finish();
                return unit;
            case 17:
                UserWorkActivity userWorkActivity = (UserWorkActivity) this.receiver;
                UserWorkCompanion userWorkCompanion = UserWorkActivity.Companion;
                userWorkActivity.refreshData();
                return unit;
            case 18:
                ((VipContentActivity) this.receiver).finish();
                return unit;
            case 19:
                // The VIP detail screen opens, with WATERMARK_REMOVAL and the source
                // "vip_content", only when watermarkEnabled is set; the content screen finishes
                // either way.
                VipContentActivity vipContentActivity = (VipContentActivity) this.receiver;
                if (vipContentActivity.watermarkEnabled) {
                    PayForWhat jumpSource = PayForWhat.WATERMARK_REMOVAL;
                    VipDetailLauncher.openVipDetail(vipContentActivity, jumpSource, "vip_content");
                }
                vipContentActivity.finish();
                return unit;
            // Any index outside 0 to 19 lands here and expects a VipDetailActivity receiver.
            default:
                ((VipDetailActivity) this.receiver).finish();
                return unit;
        }
    }
}

/*
 * Packs a case number and two untyped arguments into a Kotlin Function0, so one class can stand in
 * for callbacks across savers, scene pickers, players, user pages and draft deletion. The
 * constructors differ only in argument order and types, and one of them always selects case 29.
 * invoke reads both fields once and casts them to whatever the chosen case expects. It then either
 * returns what a static helper returns or does the work inline and returns Unit. The creator must
 * pair each caseId with arguments of the right types in the right slots, since a mismatch only
 * fails with ClassCastException when invoke runs.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.direct.service.bean.UserCenterWorkResp;
import com.alnedex.android.direct.service.bean.UserStatResp;
import com.alnedex.android.direct.service.bean.user.active.gift.GiftClickType;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$afterConfirmingTheSound$1$1$1;
import com.brinotia.threedimen.ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$initSurfaceView$editOnActionListener$1;
import com.brinotia.threedimen.fragment.SceneFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.search.ThreeDimenRolesSearchPopupFragment;
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment;
import com.brinotia.threedimen.util.Base64Callback;
import com.brinotia.threedimen.util.BitmapCallback;
import com.brinotia.threedimen.util.SaveUrlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.SealedClassSerializer;

/* One callback class shared by many lambdas; caseId selects which one runs. */
public final class TagSelectTask implements Function0 {
    /**
     * Any value outside 0 to 28 takes the default branch, which treats the arguments as a
     * MultiTypeAdapter and a DramaInfo.
     */
    public final int caseId;
    /**
     * Usually firstArg is the receiver and secondArg the payload. Cases 18 and 21 reverse this and
     * carry the activity in secondArg.
     */
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Accepts only a String payload, which suits cases whose second argument is text, such as 0,
     * 13, 22 or 27.
     */
    public TagSelectTask(int caseId, String second, Object first) {
        this.caseId = caseId;
        this.secondArg = second;
        this.firstArg = first;
    }

    /**
     * Fixes caseId at 29, which no case label matches. invoke therefore runs the default branch,
     * which opens the DramaInfo for the adapter's UserWorkActivity.
     */
    public TagSelectTask(MultiTypeAdapter adapter, DramaInfo info, int unused) {
        this.caseId = 29;
        this.firstArg = adapter;
        this.secondArg = info;
    }

    /**
     * General form: two arbitrary objects, with the case number between them.
     */
    public TagSelectTask(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * Like the first constructor, with a String payload, but takes caseId as its last argument.
     */
    public TagSelectTask(String second, int unused, Object first, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        // Casting null succeeds in Java, so a null argument fails only where a case dereferences
        // it.
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (i) {
            case 0:
                // Cases 0 to 6 only forward the pair to a static helper and return its result as
                // is.
                return SaveUrlUtil.notifyBase64Encoded((Base64Callback) first, (String) second);
            case 1:
                return SaveUrlUtil.notifyBase64Failed((Base64Callback) first, (IOException) second);
            case 2:
                return SaveUrlUtil.notifyBitmapLoaded((BitmapCallback) first, (Bitmap) second);
            case 3:
                return SaveUrlUtil.notifyBitmapFailed((BitmapCallback) first, (IOException) second);
            case 4:
                return SceneFragment.onScenesLoaded((SceneFragment) first, (ArrayList) second);
            case 5:
                return SceneTypeFragment.onSceneTypesLoaded((SceneTypeFragment) first, (List) second);
            case 6:
                return SealedClassSerializer.c((String) second, (SealedClassSerializer) first);
            case 7: {
                GiftClickHandler handler = (GiftClickHandler) first;
                UserGift gift = (UserGift) second;
                // Builds a new gift from the source gift's second-stage title, subtitle, image and
                // button text. It sets click type GO_USE and copies the target, leaving the source
                // gift untouched.
                UserGift userGift = new UserGift();
                userGift.setTitle(gift.getSecondTitle());
                userGift.setSubTitle(gift.getSecondSubTitle());
                userGift.setImageUrl(gift.getSecondImageUrl());
                userGift.setButtonText(gift.getSecondButtonText());
                userGift.setClickType(GiftClickType.GO_USE);
                userGift.setTargetWhat(gift.getTargetWhat());
                RecordBuffer callbackProxy = new RecordBuffer();
                // An empty image URL selects the plain gift dialog. Otherwise a text_img spread
                // item is created and shown for the dashboard activity. Both paths receive a fresh
                // RecordBuffer.
                if (userGift.getImageUrl().length() == 0) {
                    handler.dashboardHelper.showGiftDialog(userGift, callbackProxy, handler);
                } else {
                    MultiAdapter multiAdapter = handler.dashboardHelper;
                    multiAdapter.getClass();
                    SpreadItemFactory spreadItemFactory = SpreadItem.Companion;
                    // The dashboard helper's delegate must be a PeopleSpreadDashboardActivity, or
                    // this cast throws.
                    PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) multiAdapter.delegate;
                    spreadItemFactory.getClass();
                    SpreadItemFactory.create("text_img", activity, handler).show(userGift, callbackProxy);
                }
                return unit;
            }
            case 8: {
                PidanTaskActivity taskActivity = (PidanTaskActivity) first;
                PlayScript it = (PlayScript) second;
                // Opens the given play script from the task activity through
                // PlayScriptNavigator.start$default.
                PlayScriptNavigator.start$default(PlayScriptPlayer.Companion, taskActivity, it, false, 0L, 56);
                return unit;
            }
            case 9: {
                Function1 callback = (Function1) first;
                ExportOption exportOption = (ExportOption) second;
                // Hands the chosen ExportOption to the stored callback. The callback's own result
                // is discarded and Unit is returned.
                callback.invoke(exportOption);
                return unit;
            }
            case 10: {
                WorkSharePresenter presenter = (WorkSharePresenter) first;
                Iterable list = (List) second;
                ArrayList<TextItem> arrayList = presenter.workItems;
                // The presenter's workItems list is cleared and refilled in place, one TextItem
                // per string in input order; for example, ["a","b"] leaves exactly two items.
                // collectionSizeOrDefault presizes the temporary list to the input size, or to 10
                // when the input is not a Collection.
                arrayList.clear();
                List list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    list2.add(new TextItem((String) it2.next()));
                }
                arrayList.addAll(list2);
                RecyclerViewHelperV2 helper = presenter.currentTask;
                // This check runs after the refill, so an uninitialised helper still leaves
                // workItems replaced when the exception is thrown.
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelperV2");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(arrayList, "dataList");
                // The update goes through SchedulerCompanion.runOnMain, and the task receives
                // workItems itself as its data list.
                SchedulerCompanion.runOnMain(new HelperUpdateTask(helper, arrayList, 1));
                return unit;
            }
            case 11: {
                RefreshListController controller = (RefreshListController) first;
                String it3 = (String) second;
                SignDayPanel signDayPanel = controller.listHelper;
                if (signDayPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                    throw null;
                }
                // The error is shown before the refresh indicator is turned off. A null helper
                // throws before setRefreshing(false) is reached.
                signDayPanel.showError(it3);
                ((StagePullToRefreshLayout) controller.binding.refreshLayout).setRefreshing(false);
                return unit;
            }
            case 12: {
                ThreeDimenAITalkStartActivity talkActivity = (ThreeDimenAITalkStartActivity) first;
                ConversationScript script = (ConversationScript) second;
                TalkStartCompanion talkStartCompanion = ThreeDimenAITalkStartActivity.Companion;
                // The loading dialog is hidden before the null check, so it is dismissed even when
                // script is null and checkNotNull throws.
                LoadingDialogUtil.hideLoadingDialog();
                Intrinsics.checkNotNull(script);
                // The script is applied with the source tag story_to_dialogue. A long toast then
                // reports its line count; for example, a script of 5 lines puts 5 in the message.
                talkActivity.resolveScript(script, "story_to_dialogue");
                ToastHelperKt np = ToastHandlerCompanion.Companion;
                String str = "🤖 AI 已将故事分段为 " + script.getLines().size() + " 行对话";
                np.getClass();
                ToastHelperKt.showLongToast(talkActivity, str);
                return unit;
            }
            case 13: {
                ThreeDimenAITalkStartActivity talkActivity = (ThreeDimenAITalkStartActivity) first;
                String errorMsg = (String) second;
                TalkStartCompanion talkStartCompanion = ThreeDimenAITalkStartActivity.Companion;
                LoadingDialogUtil.hideLoadingDialog();
                ToastHelperKt np2 = ToastHandlerCompanion.Companion;
                // The failure toast is a fixed prefix followed by the raw error text.
                String str2 = "生成失败: " + errorMsg;
                np2.getClass();
                ToastHelperKt.showLongToast(talkActivity, str2);
                return unit;
            }
            case 14: {
                ThreeDimenRolesSearchPopupFragment searchFragment = (ThreeDimenRolesSearchPopupFragment) first;
                List list3 = (List) second;
                // Cases 14 to 24 delegate to static helpers on the fragments, activities or their
                // listener classes and return their results unchanged.
                return ThreeDimenRolesSearchPopupFragment.onRolesFound(searchFragment, list3);
            }
            case 15: {
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) first;
                Float it4 = (Float) second;
                return ThreeDimenShowActivity.onValueChanged(showActivity, it4);
            }
            case 16: {
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) first;
                SubTitles it5 = (SubTitles) second;
                return ThreeDimenShowActivity$afterConfirmingTheSound$1$1$1.applySubtitles(showActivity, it5);
            }
            case 17: {
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) first;
                Prop3D it6 = (Prop3D) second;
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.onPropEdit(showActivity, it6);
            }
            case 18: {
                // Here the key point arrives in firstArg and the activity in secondArg, the
                // reverse of the neighbouring cases.
                KeyPoint keyPoint = (KeyPoint) first;
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) second;
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.onKeyPointEdit(keyPoint, showActivity);
            }
            case 19: {
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) first;
                Role3D it7 = (Role3D) second;
                return ThreeDimenShowActivity$initSurfaceView$editOnActionListener$1.onRoleEdit(showActivity, it7);
            }
            case 20: {
                ToVoiceTypeFragment voiceFragment = (ToVoiceTypeFragment) first;
                List list4 = (List) second;
                return ToVoiceTypeFragment.onVoiceTypesLoaded(voiceFragment, list4);
            }
            case 21: {
                // The Throwable is in firstArg and the activity in secondArg, and the helper
                // receives them in the opposite order.
                Throwable it8 = (Throwable) first;
                TwoDimenShowActivity twoDimenActivity = (TwoDimenShowActivity) second;
                return TwoDimenShowActivity.onLoadError(twoDimenActivity, it8);
            }
            case 22:
                // The string payload is passed ahead of the activity in this call.
                return TwoDimenShowActivity.onTextReceived((String) second, (TwoDimenShowActivity) first);
            case 23: {
                TwoDimenShowActivity twoDimenActivity = (TwoDimenShowActivity) first;
                Role3D it9 = (Role3D) second;
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.onRoleEdit(twoDimenActivity, it9);
            }
            case 24: {
                TwoDimenShowActivity twoDimenActivity = (TwoDimenShowActivity) first;
                SubTitles subTitles = (SubTitles) second;
                return TwoDimenShowActivity$initSurfaceView$editOnActionListener$1.onSubtitlesEdit(twoDimenActivity, subTitles);
            }
            case 25: {
                UserCenterActivity centerActivity = (UserCenterActivity) first;
                UserCenterWorkResp resp = (UserCenterWorkResp) second;
                UserCenterCompanion companion = UserCenterActivity.Companion;
                // The three counters change only when the response carries stats. Without stats
                // they keep their previous text.
                UserStatResp userStat = resp.getUserStat();
                if (userStat != null) {
                    ((TextView) centerActivity.findViewById(R.id.work_total_tv)).setText(String.valueOf(userStat.getWorkCount()));
                    ((TextView) centerActivity.findViewById(R.id.dot_total_tv)).setText(String.valueOf(userStat.getDotCount()));
                    ((TextView) centerActivity.findViewById(R.id.order_total_tv)).setText(String.valueOf(userStat.getOrderCount()));
                }
                ArrayList items = centerActivity.items;
                // An empty work list hides the list and shows the header with the there_is_nothing
                // text (8 is View.GONE, 0 is View.VISIBLE). The network-error hint is hidden in
                // both branches.
                if (resp.getWorkList().isEmpty()) {
                    ObservableState textState = centerActivity.textState;
                    ResourceHelper.Companion.getClass();
                    textState.setValue(StringResources.getString(R.string.there_is_nothing));
                    centerActivity.getRecyclerView().setVisibility(8);
                    centerActivity.getHeaderView().setVisibility(0);
                    centerActivity.getNetExceptionHint().setVisibility(8);
                } else {
                    centerActivity.getRecyclerView().setVisibility(0);
                    centerActivity.getHeaderView().setVisibility(8);
                    centerActivity.getNetExceptionHint().setVisibility(8);
                    // items is replaced in full before the adapter is notified. If the adapter was
                    // never set, the list is already updated when the exception is thrown.
                    items.clear();
                    items.addAll(resp.getWorkList());
                    androidx.recyclerview.widget.RecyclerView.Adapter workAdapter = centerActivity.adapter;
                    if (workAdapter != null) {
                        workAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                }
                return unit;
            }
            case 26: {
                DialogViewHolder viewHolder = (DialogViewHolder) first;
                Dialog dialog = (ConfirmDialog) second;
                UserDraftActivity draftActivity = (UserDraftActivity) viewHolder.host;
                AdapterHolder adapterState = (AdapterHolder) viewHolder.adapterHolder;
                StageDraftService draftService = ServiceLocator.draftService();
                StageDraftInfo stageDraftInfo = (StageDraftInfo) viewHolder.draftInfo;
                // Deletion runs in this order: the draft record, then the latest_playscript
                // preference if it points at this draft, then the draw-data file, then the adapter
                // row. The dialog is dismissed last.
                draftService.removeDraft(stageDraftInfo);
                ServiceLocator.persistRepository();
                String pref = AppPersistRepository.getInstance().getPref("latest_playscript");
                Intrinsics.checkNotNullExpressionValue(pref, "get(...)");
                // The draft's script id is compared as a string. For example, id 42 clears a
                // stored "42" but keeps "7".
                if (Intrinsics.areEqual(String.valueOf(stageDraftInfo.getScriptId()), pref)) {
                    ServiceLocator.persistRepository();
                    AppPersistRepository.getInstance().removeKey("latest_playscript");
                }
                ServiceLocator.draftService();
                String drawDataKey = StageDraftService.drawDataKey(stageDraftInfo);
                File file = new File(drawDataKey);
                // The path comes from StageDraftService.drawDataKey, and a missing file is
                // skipped.
                if (file.exists()) {
                    file.delete();
                }
                ((UserDraftAdapter) adapterState.value).drafts.remove((StageDraftInfo) viewHolder.draftItem);
                ((UserDraftAdapter) adapterState.value).notifyDataSetChanged();
                // The row removed from the adapter is viewHolder.draftItem, a separate field from
                // the draftInfo given to the service. When the last row goes, the list is hidden
                // and the Compose empty view is shown.
                if (((UserDraftAdapter) adapterState.value).getItemCount() == 0) {
                    ((RecyclerView) draftActivity.findViewById(R.id.draft_rv)).setVisibility(8);
                    int stable = UserDraftActivity.$stable;
                    ((ComposeView) draftActivity.emptyView.getValue()).setVisibility(0);
                }
                dialog.dismiss();
                return unit;
            }
            case 27: {
                UserFragment userFragment = (UserFragment) first;
                String action = (String) second;
                UserFragmentCompanion companion = UserFragment.Companion;
                // Events are dropped unless the activity is alive and the view exists.
                // user_info_change reloads the current user before redrawing, and either draft
                // event refreshes the draft section. Any other action does nothing.
                if (userFragment.checkActivityAlive() && userFragment.isViewCreated()) {
                    if (Intrinsics.areEqual(action, "user_info_change")) {
                        userFragment.userInfo = UserService.getInstance().currentUser;
                        userFragment.refreshMineView();
                    } else if (Intrinsics.areEqual(action, "stage_draft_changed") || Intrinsics.areEqual(action, "CHANGE_DRAFT_NUM")) {
                        userFragment.updateDraftCollection();
                    }
                }
                return unit;
            }
            case 28: {
                TradeRecordAdapter recordAdapter = (TradeRecordAdapter) first;
                String it10 = (String) second;
                SignDayPanel signDayPanel2 = recordAdapter.presenter;
                // Throws if the stateful helper was never set; otherwise it only shows the
                // message.
                if (signDayPanel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("easyStatefulRecyclerViewHelperV2");
                    throw null;
                }
                signDayPanel2.showError(it10);
                return unit;
            }
            default: {
                // Reached for caseId 29 and for every other unmatched value.
                MultiTypeAdapter adapter = (MultiTypeAdapter) first;
                DramaInfo info = (DramaInfo) second;
                // adapter.data must be the owning UserWorkActivity, or this cast throws.
                UserWorkActivity workActivity = (UserWorkActivity) adapter.data;
                workActivity.getClass();
                // open_type 1 routes to /inner/web, passing the item's url and the whole DramaInfo
                // as JSON under data. Any other open_type goes to DramaOpenerCompanion.open.
                if (info.getOpen_type() == 1) {
                    RouteNavigator routeNavigator = RouterCompanion.navigator;
                    JsonMapUtil.Companion companion = JsonMapUtil.Companion;
                    Pair[] pairArr = new Pair[2];
                    String open_url = info.getOpen_url();
                    pairArr[0] = new Pair("url", open_url);
                    pairArr[1] = new Pair("data", JsonUtil.Companion.toJson(info));
                    routeNavigator.goWithParams(workActivity, "/inner/web", companion.jsonMapOf(pairArr));
                } else {
                    DramaOpenerCompanion.open(workActivity, info);
                }
                return unit;
            }
        }
    }
}

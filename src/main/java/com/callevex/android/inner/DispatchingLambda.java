/*
 * Each case casts the untyped captured values to the types it expects, so the caller must pair
 * every kind with objects of matching types, or a ClassCastException follows. Kinds 0 to 2 refresh
 * a fragment's tab pages in place. Kind 8 builds and shows a validity dialog, kind 14 applies a
 * sign-in result, kind 15 selects a main bottom-bar tab, and kind 16 queues a list update. The
 * remaining kinds pass the three values to a static method on an activity, fragment or editor.
 * Branches that work inline return Unit; delegating branches return whatever their target returns.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack$buildCallerCallBack$1;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1;
import com.alnedex.android.basics.service.third.json.SafeJson;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.direct.service.api.material.WorkInfoListResp;
import com.alnedex.android.direct.service.api.material.extra.MaterialValidTime;
import com.alnedex.android.direct.service.bean.AudioMaterial;
import com.alnedex.android.direct.service.bean.user.active.gift.GiftClickType;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignResponse;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.alnedex.android.page.main.ui.HomeBottomBar;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyRoleStartActivity;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.anim.AnimTabFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTabFragment;
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy;
import com.brinotia.threedimen.fragment.bgm.proxy.MusicLocalProxy;
import com.brinotia.threedimen.fragment.bgm.proxy.MusicLocalProxy$onViewCreated$2;
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment;
import com.brinotia.threedimen.fragment.material.MaterialTabFragment;
import com.brinotia.threedimen.fragment.prop.NewPropTabFragment;
import com.brinotia.threedimen.fragment.role.NewRolesFragment;
import com.brinotia.threedimen.fragment.scene.NewSceneTabFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTabFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// Runs one of several deferred callbacks, chosen by kind, on the three captured values.
public final class DispatchingLambda implements Function0 {
    /**
     * Selects the branch in invoke. It must agree with the runtime types of first, second and
     * third, since every branch casts them without checks.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchingLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The list given in the middle position is stored as third and the last object as second. So
     * (fragment, list, map, kind) yields second = map and third = list, which matches the branches
     * that cast second to LinkedHashMap and third to ArrayList.
     */
    public DispatchingLambda(Object first, ArrayList list, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = list;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    RoleSelectionFragment fragment = (RoleSelectionFragment) first;
                    LinkedHashMap map = (LinkedHashMap) second;
                    ArrayList list = (ArrayList) third;
                    // The fragment's own collections are emptied and refilled rather than
                    // replaced, so the field objects stay the same and anything holding them sees
                    // the new map and list.
                    LinkedHashMap cache = fragment.fragmentCache;
                    cache.clear();
                    cache.putAll(map);
                    ArrayList fragments = fragment.fragments;
                    fragments.clear();
                    fragments.addAll(list);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.pagerAdapter;
                    // The adapter is a late-initialised property; running this before it is set
                    // throws instead of silently skipping the refresh.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewPagerAdapter");
                        throw null;
                    }
                    // notifyDataSetChanged comes last, so the adapter is told only after both
                    // collections hold the new data.
                    adapter.notifyDataSetChanged();
                    return unit;
                }
            case 1:
                {
                    // Same in-place refresh as kind 0, applied to the scene sheet's fragments map
                    // and items list.
                    SceneSheetFragment fragment = (SceneSheetFragment) first;
                    LinkedHashMap map = (LinkedHashMap) second;
                    ArrayList list = (ArrayList) third;
                    LinkedHashMap fragments = fragment.fragments;
                    fragments.clear();
                    fragments.putAll(map);
                    ArrayList items = fragment.items;
                    items.clear();
                    items.addAll(list);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.pagerAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewPagerAdapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    return unit;
                }
            case 2:
                {
                    // Same in-place refresh again, on the AI tag tab's fragment map and tag list.
                    FragmentAiTagTab tab = (FragmentAiTagTab) first;
                    LinkedHashMap map = (LinkedHashMap) second;
                    ArrayList list = (ArrayList) third;
                    LinkedHashMap fragmentMap = tab.fragmentMap;
                    fragmentMap.clear();
                    fragmentMap.putAll(map);
                    ArrayList fragmentTags = tab.fragmentTags;
                    fragmentTags.clear();
                    fragmentTags.addAll(list);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = tab.pagerAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewPagerAdapter");
                        throw null;
                    }
                    adapter.notifyDataSetChanged();
                    return unit;
                }
            case 3:
                // Kinds 3, 9, 10, 24, 25, 27, 28 and the default branch pass the same (map, list)
                // pair to the fragment's own update method instead of refreshing inline.
                return AIToVoiceTabFragment.updateTabs((AIToVoiceTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 4:
                {
                    FocusControl control = (FocusControl) first;
                    ActionCallback action = (ActionCallback) second;
                    Function0 producer = (Function0) third;
                    androidx.compose.ui.focus.b focusNode = (androidx.compose.ui.focus.b) control;
                    // getClass acts as a null check on the focus node before it is called.
                    focusNode.getClass();
                    focusNode.a(8, true, true);
                    // The action is optional and skipped when null. The producer has no check and
                    // is invoked last, after the focus call and the action.
                    if (action != null) {
                        ((DefaultActionCallback) action).perform();
                    }
                    producer.invoke();
                    return unit;
                }
            case 5:
                // Here third is passed before second, as in kinds 7, 17 and 20, so the casts
                // decide which field must hold the list and which the response.
                return AlbumShowActivity.onMaterialListReady((AlbumShowActivity) first, (ArrayList) third, (ThreeDimenAlbumDetailInfoResp) second);
            case 6:
                return AlbumShowActivity.onFirstPropReady((AlbumShowActivity) first, (J3OLoadingResult) second, (ThreeDimenElementWrapper) third);
            case 7:
                return AnimTabFragment.onTabListReady((AnimTabFragment) first, (ArrayList) third, (LinkedHashMap) second);
            case 8:
                {
                    Activity activity = (Activity) first;
                    MaterialValidTime time = (MaterialValidTime) second;
                    DialogInfo info = (DialogInfo) third;
                    // Nothing is built or shown once the activity is destroyed, so a late callback
                    // cannot open a dialog on it.
                    if (!activity.isDestroyed()) {
                        // An end time of -1 means the material never expires.
                        if (time.getValid_end_time() == -1L) {
                            // The message is the "from" resource string, then the formatted start
                            // time, then the "forever use" resource string.
                            ResourceHelper.Companion.getClass();
                            String text = ResourceStrings.getString(R.string.from);
                            DateFormatter formatter = DateTexts.Companion;
                            long valid_start_time = time.getValid_start_time();
                            formatter.getClass();
                            String text1 = text + DateFormatter.formatDate(valid_start_time) + ResourceStrings.getString(R.string.forever_use);
                            Intrinsics.checkNotNullParameter(text1, "<set-?>");
                            info.message = text1;
                        } else {
                            DateFormatter formatter = DateTexts.Companion;
                            long valid_start_time = time.getValid_start_time();
                            formatter.getClass();
                            // For a bounded period the message is the formatted start, the "to"
                            // resource string, then the formatted end; for example, start S and
                            // end E give S, to, E joined together.
                            String text = DateFormatter.formatDate(valid_start_time);
                            ResourceHelper.Companion.getClass();
                            String text1 = text + ResourceStrings.getString(R.string.to) + DateFormatter.formatDate(time.getValid_end_time());
                            Intrinsics.checkNotNullParameter(text1, "<set-?>");
                            info.message = text1;
                        }
                        // The same info object whose message was just filled in is handed to the
                        // dialog, so the text has to be set first.
                        DialogHelper.show(activity, info);
                    }
                    return unit;
                }
            case 9:
                return BGMToolbarSheetFragment.applyTabsAndFragments((BGMToolbarSheetFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 10:
                return BackgroundTabFragment.applyTabAndFragments((BackgroundTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 11:
                return BgmRecyclerViewProxy.setLocalPathForUrl((BgmRecyclerViewProxy) first, (String) second, (String) third);
            case 12:
                return CommonHttpStatefulCallBack$buildCallerCallBack$1.handle((SafeJson) first,
                        (CommonHttpStatefulCallBack) second, (CommonHttpStatefulCallBack$buildCallerCallBack$1) third);
            case 13:
                return CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1.handle((CommonHttpStatefulCallBack) first,
                        (CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1) second, (JSONObject) third);
            case 14:
                {
                    SignDayPanel panel = (SignDayPanel) first;
                    UserSignDay day = (UserSignDay) second;
                    UserSignResponse response = (UserSignResponse) third;
                    // The panel's pullState is cast to GiftClickHandler, whose dashboardHelper
                    // shows the gift UI below; the handler itself is passed on in some cases.
                    GiftClickHandler handler = (GiftClickHandler) panel.pullState;
                    MultiAdapter helper = handler.dashboardHelper;
                    Intrinsics.checkNotNullParameter(day, "t");
                    Intrinsics.checkNotNullParameter(response, "signResult");
                    // The signed day is marked done and no longer signable before any gift
                    // handling, whether or not a gift follows.
                    day.setCan_sign(false);
                    day.setDone(true);
                    // If elementOrNull yields null, the whole gift switch is skipped and only the
                    // bookkeeping after it runs.
                    UserGift gift = (UserGift) CollectionsUtils.elementOrNull(response.getGiftList());
                    if (gift != null) {
                        GiftClickType clickType = gift.getClickType();
                        switch (clickType) {
                            // NONE still binds a "normal" spread item for the gift and the day's
                            // sign mission, with a fresh ViewHideHelper(22) where the other cases
                            // use the handler.
                            case NONE:
                                {
                                    RecordBuffer userDaySignMission = response.getUserDaySignMission();
                                    helper.getClass();
                                    Intrinsics.checkNotNullParameter(userDaySignMission, "userDaySignMission");
                                    SpreadItemFactory factory = SpreadItems.Companion;
                                    PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) helper.delegate;
                                    ViewHideHelper hide = new ViewHideHelper(22);
                                    factory.getClass();
                                    SpreadItemFactory.create("normal", activity, hide).bind(gift, userDaySignMission);
                                    break;
                                }
                            case PRAISE:
                                // PRAISE opens the gift dialog directly, passing the handler
                                // along.
                                helper.showGiftDialog(gift, response.getUserDaySignMission(), handler);
                                break;
                            case GET_GIFT:
                                {
                                    // Without an image the gift falls back to the plain gift dialog.
                                    if (gift.getImageUrl().length() == 0) {
                                        helper.showGiftDialog(gift, response.getUserDaySignMission(), handler);
                                        break;
                                    }
                                    // With an image URL, a "text_img" item is bound for the gift
                                    // and mission, with the handler passed to the factory.
                                    RecordBuffer userDaySignMission = response.getUserDaySignMission();
                                    helper.getClass();
                                    Intrinsics.checkNotNullParameter(userDaySignMission, "userDaySignMission");
                                    SpreadItemFactory factory = SpreadItems.Companion;
                                    PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) helper.delegate;
                                    factory.getClass();
                                    SpreadItemFactory.create("text_img", activity, handler).bind(gift, userDaySignMission);
                                    break;
                                }
                            // Any other click type shows no gift UI, but the bookkeeping below
                            // still runs.
                            default:
                                break;
                        }
                    }
                    // The presenter is cleared and the indicators buffer's size grows by one; the
                    // list refresh is then handed to AppScheduling rather than run here.
                    panel.presenter = null;
                    ((RecordBuffer) panel.indicators).size++;
                    RecyclerListBinder binder = (RecyclerListBinder) panel.root;
                    // The list binder is late-initialised; a missing binder throws before the
                    // refresh is scheduled or the sign status is shown.
                    if (binder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                        throw null;
                    }
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    DispatchingAction action = new DispatchingAction(binder, 23);
                    scheduler.getClass();
                    SchedulerCompanion.schedule(action);
                    // showSignStatus is called after the refresh has been handed to the scheduler.
                    panel.showSignStatus();
                    return unit;
                }
            case 15:
                {
                    String tag = (String) first;
                    DirectorMainActivity activity = (DirectorMainActivity) second;
                    String arg = (String) third;
                    MainActivityCompanion companion = DirectorMainActivity.Companion;
                    // Only the "main_view_tab_request" tag is handled; any other tag returns Unit
                    // with no effect.
                    if (Intrinsics.areEqual(tag, "main_view_tab_request")) {
                        // The request throws if mainPageVideoGuideProxy has not been set, before
                        // arg is parsed.
                        if (activity.mainPageVideoGuideProxy == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainPageVideoGuideProxy");
                            throw null;
                        }
                        Intrinsics.checkNotNullParameter(arg, "arg");
                        // arg is JSON whose "target" string picks a fragment id; for example,
                        // {"target":"home"} with "home" mapped to 0 selects bottom-bar tab 0.
                        String string = JSON.parseObject(arg).getString("target");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Number number = (Integer) activity.fragmentIdsByTag.get(string);
                        // A target with no registered id leaves the current tab unchanged.
                        if (number != null) {
                            int intValue = number.intValue();
                            ((HomeBottomBar) activity.findViewById(R.id.bottom_bar)).selectTab(intValue);
                        }
                    }
                    return unit;
                }
            case 16:
                {
                    TradeRecordListPresenter presenter = (TradeRecordListPresenter) first;
                    DispatchingAction action = (DispatchingAction) second;
                    WorkInfoListResp resp = (WorkInfoListResp) third;
                    ListState listState = presenter.view;
                    // The discovery view is late-initialised and throws if unset, before the
                    // response is read.
                    if (listState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discoveryView");
                        throw null;
                    }
                    List<WorkBaseInfoResp> workList = resp.getWorkList();
                    String upack = resp.getUpack();
                    Intrinsics.checkNotNullParameter(workList, "momentList");
                    Intrinsics.checkNotNullParameter(upack, "sign");
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    // The update carries the response's work list and its upack string as the
                    // sign, with 1 as the last argument. It is queued rather than applied here,
                    // and the completion action runs right after queuing.
                    ListStateUpdate update = new ListStateUpdate(listState, upack, workList, 1);
                    scheduler.getClass();
                    SchedulerCompanion.schedule(update);
                    action.invoke();
                    return unit;
                }
            case 17:
                {
                    DiyCategoryPropFragment fragment = (DiyCategoryPropFragment) first;
                    J3OLoadingResult result = (J3OLoadingResult) second;
                    // The J3O loading result is the second field but the last argument here.
                    return DiyCategoryPropFragment.applyAnimLoadingResult(fragment, (ThreeDimenMaterialInfoResp) third, result);
                }
            case 18:
                return DiyNewRoleActivity.finishWithSuccess((DiyNewRoleActivity) first, (NewRoleResult) second, (String) third);
            case 19:
                return DiyRoleStartActivity.onRoleListsReady((DiyRoleStartActivity) first, (List) second, (ArrayList) third);
            case 20:
                {
                    Edit2d edit2d = (Edit2d) first;
                    CinemaLens lens = (CinemaLens) second;
                    // The lens is the second field but goes last, after the prop.
                    return Edit2d.changePropTask(edit2d, (Prop3D) third, lens);
                }
            case 21:
                return Edit2d.changeRoleTask((Edit2d) first, (CinemaLens) second, (Role3D) third);
            case 22:
                return Edit3d.addPropAsync((Edit3d) first, (CinemaLens) second, (Prop3D) third);
            case 23:
                return Edit3d.addRoleAsync((Edit3d) first, (CinemaLens) second, (Role3D) third);
            case 24:
                return EquipmentTabFragment.updateTabsAndFragments((EquipmentTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 25:
                return MaterialTabFragment.updateTabsAndFragments((MaterialTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 26:
                return MusicLocalProxy$onViewCreated$2.handleActionClick((AudioMaterial) first, (MusicLocalProxy) second, (WeakReference) third);
            case 27:
                return NewPropTabFragment.applyTabFragmentList((NewPropTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
            case 28:
                return NewRolesFragment.applyTabData((NewRolesFragment) first, (LinkedHashMap) second, (ArrayList) third);
            // Any kind not listed above ends here, not only 29, so an unexpected kind is still
            // treated as a NewSceneTabFragment refresh and its values are cast accordingly.
            default:
                return NewSceneTabFragment.replaceTabsAndFragments((NewSceneTabFragment) first, (LinkedHashMap) second, (ArrayList) third);
        }
    }
}

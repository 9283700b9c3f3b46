/*
 * Implements one Function1 callback that many call sites share. Each instance stores an integer
 * case index and two captured objects. invoke casts those captures and its single argument to the
 * types the chosen case expects, then runs that case's handling. The cases cover payment flows,
 * dialog display, report-link pings, rebuilding category tabs, upload completion, navigation to
 * the AI 3D screen, mission award parsing, logout and similar UI reactions. Most cases return
 * Unit.INSTANCE. Cases 10, 11, 14, 15, 16, 28 and the default return the built view or the
 * helper's result. Because the index is fixed at construction, a mismatch between the index and
 * the capture types only shows up as a ClassCastException when invoke runs.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.app.info.AppInfoHolder;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.basics.service.third.network.HttpResponse;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.CustomPandaExpressionMapImgResp;
import com.alnedex.android.direct.service.api.params.util.AndroidParamsUtil;
import com.alnedex.android.direct.service.api.report.ReportAPI;
import com.alnedex.android.direct.service.api.trade.TradeAPI;
import com.alnedex.android.direct.service.api.user.ActivityUseResp;
import com.alnedex.android.direct.service.api.user.UserInfoKt;
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import com.alnedex.android.direct.service.bean.LifeLong;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.PlayScriptDetail;
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement;
import com.alnedex.android.direct.service.bean.VipWayBean;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp;
import com.alnedex.android.direct.service.bean.trade.AliTradeResult;
import com.alnedex.android.direct.service.bean.user.AwardBean;
import com.alnedex.android.direct.service.bean.user.AwardInfoBean;
import com.alnedex.android.direct.service.bean.user.FissionBean;
import com.alnedex.android.direct.service.bean.user.MissionBean;
import com.alnedex.android.direct.service.bean.user.MissionInfoBean;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.pay.UserPayWrapperInfo;
import com.alnedex.android.direct.service.enums.PayWay;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.alnedex.android.page.user.ui.login.UserInfoActivity;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.alnedex.android.page.user.user.center.UserCenterActivity;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$downloadScene2DImgList$1;
import com.selvinor.three.dimen.WorkEditDataPrepareProxy$downloadSubTitleListList$1;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D;
import com.brinotia.threedimen.ThreeDimenShowActivity;
import com.brinotia.threedimen.ThreeDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.TwoDimenShowActivity;
import com.brinotia.threedimen.TwoDimenShowActivity$initOperation$1;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragmentKt;
import com.brinotia.threedimen.fragment.background.StickerPartElementItem;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment;
import com.brinotia.threedimen.fragment.sticker.StickerTypeFragment$onViewCreated$2;
import com.callevex.android.library.util.AppInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Shared one-argument callback; the case index selects which captured pair of values it works on.
 */
public final class CaseDispatcher implements Function1 {

    /**
     * Selects the branch invoke takes. Values 0 through 28 each have their own case, and any other
     * value, negative ones included, falls to the default subtitle-loading branch.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex. For example, it is a VipPayPresenter for cases 0 and 1, a
     * File for case 19 and a BG2D for case 28.
     */
    public final Object firstCapture;
    /**
     * Its type also depends on caseIndex. For example, it is a String for case 0, a LifeLong for
     * case 1 and an UserAdviceActivity for case 19.
     */
    public final Object secondCapture;

    /**
     * The parameter order is (index, second, first), unlike the other constructor, and the second
     * capture must be a String. Callers therefore pass the String before the first capture.
     */
    public CaseDispatcher(int caseIndex, String secondCapture, Object firstCapture) {
        this.caseIndex = caseIndex;
        this.secondCapture = secondCapture;
        this.firstCapture = firstCapture;
    }

    /**
     * The parameter order is (first, index, second), and the second capture may be any object.
     * Both constructors fill the same three fields, so invoke cannot tell which one built the
     * instance.
     */
    public CaseDispatcher(Object firstCapture, int caseIndex, Object secondCapture) {
        this.caseIndex = caseIndex;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    /**
     * The fields are copied into locals once, and the switch picks the case. The runtime types of
     * the captures and the input must match the casts at the top of the chosen case, or a
     * ClassCastException is thrown there.
     */
    @Override
    public final Object invoke(Object input) {
        int caseIndex = this.caseIndex;
        // Stays null in case 5 when skin_spec or report_list is missing, which skips the report
        // loop entirely.
        Boolean bool = null;
        Object second = this.secondCapture;
        Object first = this.firstCapture;
        // Case 18 sets this only when it finds a mission of type 1. Left null, it leads to the
        // NOT_FOUND failure.
        MissionBean missionBean = null;
        switch (caseIndex) {
            case 0:
                VipPayPresenter payPresenter = (VipPayPresenter) first;
                String payText = (String) second;
                UserPayWrapperInfo userPayInfo = (UserPayWrapperInfo) input;
                // A null wrapper throws here, so nothing is posted for it.
                Intrinsics.checkNotNullParameter(userPayInfo, "wrapper");

                // Bundles the wrapper, presenter and text into a deferred action with mode 1. The
                // action is handed to AppSchedulingCompanion.post rather than run inline here.
                DelegatingFunction2 payAction = new DelegatingFunction2(userPayInfo, payPresenter, payText, 1);
                AppScheduling.Companion.getClass();
                AppSchedulingCompanion.post(payAction);
                return Unit.INSTANCE;
            case 1:
                VipPayPresenter vipPresenter = (VipPayPresenter) first;
                LifeLong lifeLong = (LifeLong) second;
                View view = (View) input;
                // The dialog is built on the presenter's activity, not on the clicked view's
                // context.
                VipDetailActivity activity = vipPresenter.activity;
                String preUrl = lifeLong.getPreUrl();
                // A lifetime offer without a preUrl throws here, so the dialog appears only when
                // the offer carries a URL.
                Intrinsics.checkNotNullParameter(preUrl, "url");

                View contentView = View.inflate(activity, R.layout.dialog_roles_customized, null);
                Intrinsics.checkNotNull(contentView);

                // Inflates the customized-roles layout into a dialog with the transparent style.
                // The close button below gets a DismissClickListener2 bound to this dialog with
                // mode 8.
                AlertDialog2 dialog = new AlertDialogBuilder(activity, R.style.TransparentAppCompatDialog).setView(contentView).setCancelable(false).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                ImageView imageView = (ImageView) contentView.findViewById(R.id.content_iv);
                imageView.setImageResource(R.mipmap.dialog_roles_customized_show);
                View closeButton = contentView.findViewById(R.id.close_dialog_btn);
                closeButton.setOnClickListener(new DismissClickListener2(dialog, 8));
                // Enabled after create(), so an outside tap can close the dialog as well as the
                // close button.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return Unit.INSTANCE;
            case 2:
                PayConfirmHolder holder = (PayConfirmHolder) first;
                PayConfirmDialog confirmDialog = (PayConfirmDialog) second;
                String it = (String) input;
                Intrinsics.checkNotNullParameter(it, "it");

                PayConfirmAction confirmAction = new PayConfirmAction(holder, confirmDialog, 1);
                AppScheduling.Companion.getClass();
                AppSchedulingCompanion.post(confirmAction);
                return Unit.INSTANCE;
            case 3:
                PayWayCallback payWayCallback = (PayWayCallback) first;
                AlertDialog2 alertDialog = (AlertDialog2) second;
                View clickedView = (View) input;
                // Every click, whichever view it comes from, reports CONTINUE_TO_PAY and passes
                // along the captured dialog.
                payWayCallback.onAction(PayWay2.CONTINUE_TO_PAY, alertDialog);
                return Unit.INSTANCE;
            case 4:
                PayWayChooser chooser = (PayWayChooser) first;
                FissionBean fissionBean = (FissionBean) second;
                JSONObject data = (JSONObject) input;
                Intrinsics.checkNotNullParameter(data, "it");

                // Mapping the JSON to a VipWayBean can give null or throw. A null result shows the
                // retry toast on the spread-list activity. An exception is only logged, and no
                // toast is shown.
                try {
                    VipWayBean vipWayBean = data.toJavaObject(VipWayBean.class);
                    if (vipWayBean == null) {
                        PeopleSpreadListActivity spreadActivity = chooser.activity;
                        ResourceHelper.Companion.getClass();
                        String message = ResourceHelperCompanion.getString(R.string.buy_fail_please_retry);
                        ToastUtils.showMessage(spreadActivity, message);
                    } else {
                        // Only a mapped VipWayBean reaches the confirm dialog, paired with the
                        // captured fission bean.
                        chooser.showPayConfirmDialog(fissionBean, vipWayBean);
                    }
                } catch (Exception e) {
                    PayWayChooser.logger.error("executeFission " + e.getMessage());
                }
                return Unit.INSTANCE;
            case 5:
                Object reportTarget = first;
                LoadMoreController loadMoreController = (LoadMoreController) second;
                View reportView = (View) input;
                SpecBoneMaterialElement element = null;
                // The first capture is type-tested rather than cast. Any object that is not a
                // SpecBoneMaterialElement, null included, makes this case do nothing.
                if (reportTarget instanceof SpecBoneMaterialElement) {
                    element = (SpecBoneMaterialElement) reportTarget;
                }
                if (element != null) {
                    BoneSkinMaterialElement skin_spec = element.getSkin_spec();
                    if (skin_spec != null) {
                        List<String> report_list = skin_spec.getReport_list();
                        if (report_list != null) {
                            // bool becomes non-null only when both skin_spec and its report_list
                            // exist, and it is then true for an empty list.
                            bool = Boolean.valueOf(report_list.isEmpty());
                        }
                    }
                    // Continues only for a present, non-empty list. For example, a null skin_spec
                    // leaves bool null, and a list of two URLs sends two report requests.
                    if (bool != null && !bool.booleanValue()) {
                        BoneSkinMaterialElement skin_spec2 = element.getSkin_spec();
                        if (skin_spec2 != null) {
                            List<String> report_list2 = skin_spec2.getReport_list();
                            if (report_list2 != null) {
                                for (String url : report_list2) {
                                    ReportAPI reportApi = APIContext.Companion.reportApi();
                                    UrlDecoder urlDecoder = UrlHelper.Companion;
                                    // The context comes from the controller's provider, and a null
                                    // context throws at the check below.
                                    Context context = (Context) loadMoreController.provider.get();
                                    urlDecoder.getClass();
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    Intrinsics.checkNotNullParameter(url, "url");
                                    String uid;
                                    // A logged-in user is identified by their numeric id.
                                    // Otherwise the device's Android ID from the context is used.
                                    if (UserService.getInstance().isLoggedIn()) {
                                        uid = String.valueOf(ServiceLocator.getUserService().currentUser.getId());
                                    } else {
                                        uid = AndroidParamsUtil.getAndroidId(context);
                                    }
                                    // auth_token is read from the current user even when nobody is
                                    // logged in, and it must be non-null or the check below
                                    // throws.
                                    String auth_token = ServiceLocator.getUserService().currentUser.getAuth_token();
                                    String vercode = String.valueOf(AppInfoHolder.Companion.getAppInfo().getVersionCode());
                                    // The VIP state is sent as the text 1 or 0.
                                    String isVip = String.valueOf(!UserService.getInstance().isVip() ? 0 : 1);
                                    Intrinsics.checkNotNull(uid);
                                    Intrinsics.checkNotNull(auth_token);
                                    // The placeholders are replaced in the order UID, AUTH_TOKEN,
                                    // VERCODE, CHANNEL, ISVIP, EVENTID, and the event id is the
                                    // fixed value 551. For example, for a logged-out non-VIP user,
                                    // __UID__ becomes the Android ID and __ISVIP__ becomes 0.
                                    // Success goes to IndexCallback 16 and failure to
                                    // FragmentActionDispatcher 11.
                                    reportApi.invokeReportLink(StringsUtil.replace(StringsUtil.replace(StringsUtil.replace(StringsUtil.replace(StringsUtil.replace(StringsUtil.replace(url, "__UID__", uid, true), "__AUTH_TOKEN__", auth_token, true), "__VERCODE__", vercode, true), "__CHANNEL__", AppInfoUtil.Companion.getChannel(), true), "__ISVIP__", isVip, true), "__EVENTID__", String.valueOf(551), true)).onSuccess(new IndexCallback(16)).onFail(new FragmentActionDispatcher(11)).execute();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                TabController tabController = (TabController) first;
                // The previously selected category id decides which tab ends up selected. It is
                // read before the controller's type list is replaced.
                int materialTypeId = tabController.selectedCateId;
                HashMap fragmentMap = tabController.fragmentMap;
                // Every fragment added below goes into this one caller-supplied transaction, which
                // showCategory receives at the end.
                androidx.fragment.app.a fragmentTransaction = (androidx.fragment.app.a) second;
                List typeList = (List) input;
                Intrinsics.checkNotNullParameter(typeList, "it");

                // The input is copied into a new list so the two local categories can be appended
                // without changing the caller's list.
                ArrayList<MaterialElementTypeOnApi> allTypes = new ArrayList<>();
                allTypes.addAll(typeList);
                int index = 0;
                for (Object typeObject : allTypes) {
                    int nextIndex = index + 1;
                    // index goes negative only if the count passes Integer.MAX_VALUE, and that
                    // case throws.
                    if (index < 0) {
                        ListsKt.throwIndexOverflow();
                        throw null;
                    }
                    MaterialElementTypeOnApi apiType = (MaterialElementTypeOnApi) typeObject;

                    RoleSquareFragmentCompanion squareCompanion = RoleSquareFragment.Companion;
                    int id = apiType.getCate_id();
                    String name = apiType.getName();
                    squareCompanion.getClass();
                    Intrinsics.checkNotNullParameter(name, "cateName");
                    // Each server category gets its own RoleSquareFragment with cid and cname
                    // arguments, stored in fragmentMap by cate_id. If two categories share an id,
                    // both fragments are added to the transaction, but the map keeps only the
                    // later one.
                    Bundle bundle = new Bundle();
                    bundle.putInt("cid", id);
                    bundle.putString("cname", name);
                    RoleSquareFragment roleSquareFragment = new RoleSquareFragment();
                    roleSquareFragment.setArguments(bundle);
                    fragmentTransaction.d(R.id.role_more_cv, roleSquareFragment, null, 1);
                    fragmentTransaction.e(roleSquareFragment);
                    fragmentMap.put(apiType.getCate_id(), roleSquareFragment);
                    // Records the tab position of the previously selected category. If ids repeat,
                    // the last match wins.
                    if (apiType.getCate_id() == materialTypeId) {
                        tabController.selectedPosition = index;
                    }
                    index = nextIndex;
                }
                // Two fixed local categories, 405 and then 118, are appended after the server
                // ones. Each is backed by a RoleListFragment that carries only a cid argument.
                MaterialElementTypeOnApi specialType = new MaterialElementTypeOnApi();
                specialType.setCate_id(405);

                ResourceHelper.Companion.getClass();
                specialType.setName(ResourceHelperCompanion.getString(R.string.element_type_name_sha_diao));
                specialType.setLevel(1);
                allTypes.add(specialType);
                RoleListFragmentCompanion listCompanion = RoleListFragment.Companion;
                int specialCateId = specialType.getCate_id();
                listCompanion.getClass();
                Bundle specialBundle = new Bundle();
                specialBundle.putInt("cid", specialCateId);
                RoleListFragment roleListFragment = new RoleListFragment();
                roleListFragment.setArguments(specialBundle);
                fragmentTransaction.d(R.id.role_more_cv, roleListFragment, null, 1);
                fragmentTransaction.e(roleListFragment);
                ArrayList items = tabController.typeList;
                Integer specialId = Integer.valueOf(specialType.getCate_id());
                // If a server category has the id 405, its RoleSquareFragment entry in fragmentMap
                // is overwritten here. The same holds for 118 below.
                Object replacedSpecial = fragmentMap.put(specialId, roleListFragment);
                MaterialElementTypeOnApi animalType = new MaterialElementTypeOnApi();
                animalType.setCate_id(118);

                animalType.setName(ResourceHelperCompanion.getString(R.string.element_type_name_animal));
                animalType.setLevel(1);
                allTypes.add(animalType);
                Bundle animalBundle = Lists.bundleOfInt(animalType.getCate_id(), "cid");
                RoleListFragment animalFragment = new RoleListFragment();
                animalFragment.setArguments(animalBundle);
                fragmentTransaction.d(R.id.role_more_cv, animalFragment, null, 1);
                fragmentTransaction.e(animalFragment);
                Integer animalId = Integer.valueOf(animalType.getCate_id());
                Object replacedAnimal = fragmentMap.put(animalId, animalFragment);
                // -1 means no match was found. Every type's selected flag is rewritten, so only
                // types with the saved id end up selected.
                int selectedCateId = -1;
                for (MaterialElementTypeOnApi type : (Iterable<MaterialElementTypeOnApi>) allTypes) {
                    if (type.getCate_id() == materialTypeId) {
                        type.setSelected(true);
                        selectedCateId = materialTypeId;
                    } else {
                        type.setSelected(false);
                    }
                }
                // Falls back to the first type when nothing matched. allTypes always holds at
                // least the two appended types, so first() cannot throw. For example, if the saved
                // id is 7 and no category has it, the first server type is selected, or 405 if the
                // server list was empty.
                if (selectedCateId == -1) {
                    MaterialElementTypeOnApi firstType = (MaterialElementTypeOnApi) CollectionsKt.first(allTypes);
                    selectedCateId = firstType.getCate_id();
                    firstType.setSelected(true);
                }
                // The controller's shared typeList is replaced in place before the adapter is
                // notified.
                items.clear();
                items.addAll(allTypes);

                androidx.recyclerview.widget.RecyclerView.Adapter adapter = tabController.mAdapter;
                // mAdapter must be set before this callback runs. Otherwise an
                // uninitialized-property exception is thrown after typeList has already been
                // replaced.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                } else {
                    adapter.notifyDataSetChanged();
                    tabController.showCategory(selectedCateId, fragmentTransaction);
                    return Unit.INSTANCE;
                }
            case 7:
                PidanTaskActivity taskActivity = (PidanTaskActivity) first;
                PlayScript item = (PlayScript) second;
                PlayScriptDetail scriptDetail = (PlayScriptDetail) input;
                // The detail is only null-checked. The posted PidanTaskAction, with mode 8, uses
                // the captured activity and script.
                Intrinsics.checkNotNullParameter(scriptDetail, "it");

                PidanTaskAction taskAction = new PidanTaskAction(taskActivity, 8, item);
                AppScheduling.Companion.getClass();
                AppSchedulingCompanion.post(taskAction);
                return Unit.INSTANCE;
            case 8:
                ValueHolder fileWrapper = (ValueHolder) first;
                BaseStatefulCaller callback = (BitmapUploadTask) second;
                // The upload has finished, so the temporary file in the wrapper is deleted first
                // and the delete result is ignored. A null img then throws at the check instead of
                // reaching invokeSuccess.
                FileUploadResult uploadResp = (FileUploadResult) input;
                ((File) fileWrapper.value).delete();
                String img = uploadResp.getImg();
                Intrinsics.checkNotNullExpressionValue(img, "getImg(...)");
                callback.invokeSuccess(img);
                return Unit.INSTANCE;
            case 9:
                ComponentHost componentHost = (ComponentHost) first;
                ApiRequest notifier = (ApiRequest) second;
                String hostImg = (String) input;
                // Stores the uploaded host image on the shared detail and in the scheduler's name,
                // then records one completed upload.
                Intrinsics.checkNotNullParameter(hostImg, "it");

                ((PlayScriptDetail) componentHost.detailHolder.value).setHost_img(hostImg);
                AnimationGroupContainer animationGroupContainer = componentHost.scheduler;
                animationGroupContainer.getClass();
                animationGroupContainer.name = hostImg;
                ArrayList unloaded = componentHost.items;
                if (unloaded == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                    throw null;
                }
                // A timestamp is appended as a completion marker, so the list's size counts
                // finished uploads rather than distinct values.
                unloaded.add(String.valueOf(System.currentTimeMillis()));
                ArrayList unloadedAgain = componentHost.items;
                if (unloadedAgain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unloadedList");
                    throw null;
                }
                // Reports success with 200 only when the count equals the expected total. For
                // example, with a total of three, the third call notifies, and any later call
                // leaves the size above the total and does not notify again.
                if (unloadedAgain.size() == componentHost.count) {
                    notifier.invokeSuccess(200);
                }
                return Unit.INSTANCE;
            case 10:
                ImageView.ScaleType scaleType = (ImageView.ScaleType) first;
                Integer imageRes = (Integer) second;
                Context viewContext = (Context) input;
                Intrinsics.checkNotNullParameter(viewContext, "context");

                // Builds a new ImageView with the captured scale type. A null resource leaves it
                // without an image, and the view itself is returned instead of Unit.
                ImageView createdView = new ImageView(viewContext);
                createdView.setScaleType(scaleType);
                if (imageRes != null) {
                    createdView.setImageResource(imageRes.intValue());
                }
                return createdView;
            case 11:
                // Passes the fragment, the sticker item and the clicked view to the fragment's
                // click handler and returns its result.
                return StickerTypeFragment$onViewCreated$2.useLocalPropOnClick((StickerTypeFragment) first, (StickerPartElementItem) second, (View) input);
            case 12:
                TalkConversationActivity talkActivity = (TalkConversationActivity) first;
                ValueHolder roleIdWrapper = (ValueHolder) second;
                ThreeDimenAIMaterialInfoResp aiResp = (ThreeDimenAIMaterialInfoResp) input;
                TalkConversationActivityCompanion talkConversationActivityCompanion = TalkConversationActivity.Companion;
                Intrinsics.checkNotNullParameter(aiResp, "aiResp");

                TalkConversationActivity.logger.info("3d ai material success " + aiResp.getCinemaLen());
                RouteNavigator routeNavigator = RouterCompanion.instance;
                // The AI material response is serialized to JSON and becomes the render route
                // parameter. Subtitles and role ids are added below.
                String renderJson = JSON.toJSONString(aiResp);

                Pair pair = new Pair("render", renderJson);
                TalkRecycleProxy talkRecycleProxy = talkActivity.mTalkRecycleViewProxy;
                // The recycle-view proxy must be initialized. Otherwise nothing navigates and an
                // uninitialized-property exception is thrown.
                if (talkRecycleProxy != null) {
                    Pair[] pairs = new Pair[3];
                    pairs[0] = pair;
                    // Subtitles come from the value held by the proxy, unlike case 13, which
                    // builds them from talk lines.
                    String subtitleJson = JSON.toJSONString(talkRecycleProxy.subtitles.value);

                    pairs[1] = new Pair("subtitle", subtitleJson);
                    String roleIdJson = JSON.toJSONString(roleIdWrapper.value);

                    pairs[2] = new Pair("roleIdList", roleIdJson);
                    routeNavigator.goWithMapParams(talkActivity, "/create/three_dimen/ai3d", PairMaps.ofPairs(pairs));
                    // After navigating, the activity is added to the companion's default holder.
                    // Its dialog is then dismissed and cleared, so a later call does not dismiss
                    // it again.
                    TalkConversationActivity.defaultHolder.activities.add(talkActivity);
                    Dialog talkDialog = talkActivity.dialog;
                    if (talkDialog != null) {
                        talkDialog.dismiss();
                    }
                    talkActivity.dialog = null;
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                throw null;
            case 13:
                ThreeDimenAITalkStartActivity startActivity = (ThreeDimenAITalkStartActivity) first;
                ArrayList roleIdList = (ArrayList) second;
                ThreeDimenAIMaterialInfoResp startResp = (ThreeDimenAIMaterialInfoResp) input;
                ThreeDimenAITalkStartActivityCompanion threeDimenAITalkStartActivityCompanion = ThreeDimenAITalkStartActivity.Companion;
                Intrinsics.checkNotNullParameter(startResp, "aiResp");

                ThreeDimenAITalkStartActivity.logger.info("3d ai material success " + startResp.getCinemaLen());
                // If the activity is already destroyed, this returns after logging, so a finished
                // screen starts no navigation and touches no dialog.
                if (startActivity.destroyed) {
                    return Unit.INSTANCE;
                }
                RouteNavigator startNavigator = RouterCompanion.instance;
                String startRenderJson = JSON.toJSONString(startResp);

                Pair renderPair = new Pair("render", startRenderJson);
                ObservableList talkItems = startActivity.talkItems;
                // The list is pre-sized from the talk item count through
                // CollectionSizes.sizeOrDefault, with a fallback of 10.
                ArrayList lines = new ArrayList(CollectionSizes.sizeOrDefault(talkItems, 10));
                ListIterator iterator = talkItems.listIterator();
                while (true) {
                    // The list iterator is cast to ItemIterator, and the loop ends when there is
                    // no next line.
                    ItemIterator itemIterator = (ItemIterator) iterator;
                    if (!itemIterator.hasNext()) {
                        break;
                    }
                    AiTalkLine line = (AiTalkLine) itemIterator.next();
                    line.getClass();
                    // Each talk line is copied into an ExportOptions with text, icon, role index,
                    // location and the record fields. status is reset to 0.
                    ExportOptions dto = new ExportOptions();
                    dto.setText(line.text);
                    dto.setIcon(line.icon);
                    dto.roleIndex = line.roleIndex;
                    dto.location = line.location;

                    String recordPath = line.recordPath;
                    // recordPath, audioText and recordUrl must be non-null. A null value in any
                    // line throws and stops navigation before it starts.
                    Intrinsics.checkNotNullParameter(recordPath, "<set-?>");
                    dto.recordPath = recordPath;
                    String audioText = line.audioText;
                    Intrinsics.checkNotNullParameter(audioText, "<set-?>");
                    dto.audioText = audioText;
                    String recordUrl = line.recordUrl;
                    Intrinsics.checkNotNullParameter(recordUrl, "<set-?>");
                    dto.recordUrl = recordUrl;
                    dto.status = 0;
                    lines.add(dto);
                }
                Pair[] startPairs = new Pair[3];
                startPairs[0] = renderPair;
                String linesJson = JSON.toJSONString(lines);

                startPairs[1] = new Pair("subtitle", linesJson);
                String startRoleIdJson = JSON.toJSONString(roleIdList);

                startPairs[2] = new Pair("roleIdList", startRoleIdJson);
                // Navigates to the same AI 3D route as case 12, with the converted lines as
                // subtitles. The loading dialog is then dismissed and cleared.
                startNavigator.goWithMapParams(startActivity, "/create/three_dimen/ai3d", PairMaps.ofPairs(startPairs));
                Dialog loadingDialog = startActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                startActivity.loadingDialog = null;
                return Unit.INSTANCE;
            case 14:
                String type = (String) second;
                ThreeDimenShowActivity showActivity = (ThreeDimenShowActivity) first;
                CustomPandaExpressionMapImgResp customImgResp = (CustomPandaExpressionMapImgResp) input;

                // Passes the type string, the 3D show activity and the loaded image response to
                // that activity's custom-image handler and returns its result.
                return ThreeDimenShowActivity$initOperation$1.onCustomImgLoaded(type, showActivity, customImgResp);
            case 15:
                // Binds the scene image for the captured integer and string to the given view and
                // returns the helper's result.
                return TwoDimenSceneTypeFragmentKt.bindSceneImage((Integer) first, (String) second, (ImageView) input);
            case 16:
                String twoDimenType = (String) second;
                TwoDimenShowActivity twoDimenActivity = (TwoDimenShowActivity) first;
                CustomPandaExpressionMapImgResp twoDimenImgResp = (CustomPandaExpressionMapImgResp) input;

                // Mirrors case 14 for the 2D show activity.
                return TwoDimenShowActivity$initOperation$1.onCustomImgLoaded(twoDimenType, twoDimenActivity, twoDimenImgResp);
            case 17:
                ApiRequest giftRequest = (ApiRequest) first;
                UserGift gift = (UserGift) second;
                HttpResponse response = (HttpResponse) input;
                Intrinsics.checkNotNullParameter(response, "it");

                // Decodes the raw response bytes with the default charset and parses them as JSON.
                // Only code 200 counts as success. Any other code, including a missing one, which
                // fastjson's getIntValue reads as 0, reports 406 DATA_ERROR. Both outcomes are
                // delivered on the current thread.
                JSONObject json = JSON.parseObject(new String(response.getData(), CharsetHolder.DEFAULT_CHARSET));
                if (json.getIntValue("code") == 200) {
                    giftRequest.invokeSuccessThisThread(gift);
                    return Unit.INSTANCE;
                }
                giftRequest.invokeFailThisThread(406, "DATA_ERROR");
                return Unit.INSTANCE;
            case 18:
                MissionListTask missionTask = (MissionListTask) first;
                UserActiveService cache = (UserActiveService) second;
                List missions = (List) input;
                Intrinsics.checkNotNullParameter(missions, "it");

                List<MissionBean> missionList = missions;
                // Finds the first mission whose info has type 1. Missions without info are
                // skipped.
                Iterator<MissionBean> missionIterator = missionList.iterator();
                while (true) {
                    if (missionIterator.hasNext()) {
                        MissionBean next = missionIterator.next();
                        MissionInfoBean mission_info = next.getMission_info();
                        if (mission_info != null && mission_info.getType() == 1) {
                            missionBean = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (missionBean != null) {
                    MissionInfoBean mission_info2 = missionBean.getMission_info();
                    if (mission_info2 != null) {
                        // Holds the lock on signBoneIds while filling it. Every value of every
                        // stage award is parsed first, then the values of the final award if there
                        // is one.
                        synchronized (cache.signBoneIds) {
                            // The stage award list is used without a null check, so it must be
                            // present.
                            Iterator<AwardInfoBean> stageIterator = mission_info2.getStage_award().iterator();
                            while (stageIterator.hasNext()) {
                                Iterator<AwardBean> awardIterator = stageIterator.next().getAward().iterator();
                                while (awardIterator.hasNext()) {
                                    for (JSONObject awardValue : awardIterator.next().getValue()) {
                                        UserActiveService.parseAndFillSignBoneId(cache.signBoneIds, awardValue);
                                    }
                                }
                            }
                            AwardInfoBean final_award = mission_info2.getFinal_award();
                            if (final_award != null) {
                                Iterator<AwardBean> finalIterator = final_award.getAward().iterator();
                                while (finalIterator.hasNext()) {
                                    for (JSONObject finalValue : finalIterator.next().getValue()) {
                                        UserActiveService.parseAndFillSignBoneId(cache.signBoneIds, finalValue);
                                    }
                                }
                            }

                        }
                    }
                    // The found mission is reported as success on the current thread, whether or
                    // not it yielded any ids.
                    missionTask.invokeSuccessThisThread(missionBean);
                    return Unit.INSTANCE;
                }
                // A mission list with no type-1 entry, including an empty list, reports 404
                // NOT_FOUND.
                missionTask.invokeFailThisThread(404, "NOT_FOUND");
                return Unit.INSTANCE;
            case 19:
                File file = (File) first;
                UserAdviceActivity adviceActivity = (UserAdviceActivity) second;
                ((Long) input).getClass();
                // The Long input is used only for its cast. The file is deleted if it exists, and
                // the activity's runnable with mode 2 then runs through runOnUiThread.
                if (file.exists()) {
                    file.delete();
                }
                adviceActivity.runOnUiThread(new ActivityRunnable(adviceActivity, 2));
                return Unit.INSTANCE;
            case 20:
                DramaInfo info = (DramaInfo) first;
                UserCenterActivity centerActivity = (UserCenterActivity) second;
                View clicked = (View) input;

                // open_type 1 opens the in-app web route with the drama's URL and the whole
                // DramaInfo as JSON. Any other open_type goes to WebLauncher.open.
                if (info.getOpen_type() == 1) {
                    RouteNavigator router = RouterCompanion.instance;
                    JsonMapUtil.Companion jsonMapUtil = JsonMapUtil.Companion;
                    Pair[] webPairs = new Pair[2];
                    String open_url = info.getOpen_url();
                    webPairs[0] = new Pair("url", open_url);
                    String dataJson = JsonUtil.Companion.toJson(info);
                    webPairs[1] = new Pair("data", dataJson);
                    router.goWithParams(centerActivity, "/inner/web", jsonMapUtil.jsonMapOf(webPairs));
                } else {
                    WebLauncher.open(centerActivity, info);
                }
                return Unit.INSTANCE;
            case 21:
                UserFragment userFragment = (UserFragment) first;
                List collects = (List) second;
                String result = (String) input;
                UserFragmentCompanion userFragmentCompanion = UserFragment.Companion;
                Intrinsics.checkNotNullParameter(result, "it");

                // The result string is only null-checked. The posted UserFragmentAction, with mode
                // 1, uses the fragment and the captured collects list.
                UserFragmentAction fragmentAction = new UserFragmentAction(userFragment, collects, 1);
                AppScheduling.Companion.getClass();
                AppSchedulingCompanion.post(fragmentAction);
                return Unit.INSTANCE;
            case 22:
                UserInfoActivity infoActivity = (UserInfoActivity) first;
                String newName = (String) second;
                String nameResult = (String) input;
                LoginUserInfo loginUserInfo = infoActivity.userInfo;
                // The new name comes from the second capture, not from the input. It updates the
                // cached user info and the name state, stops loading and emits user_info_change.
                // An unset userInfo throws instead.
                if (loginUserInfo != null) {
                    loginUserInfo.setName(newName);
                    infoActivity.nameState.setValue(newName);
                    infoActivity.loading.setValue(false);
                    SessionLogRegistry.Companion.emit("user_info_change");
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                throw null;
            case 23:
                Dialog settingDialog = (Dialog) first;
                UserSettingActivity settingActivity = (UserSettingActivity) second;
                String logoutResult = (String) input;
                UserSettingActivityCompanion settingActivityCompanion = UserSettingActivity.Companion;
                UserService userService = UserService.getInstance();
                userService.getClass();

                // Logs out locally. The persisted login info is cleared asynchronously, and the
                // current user becomes the example login user. The change is then broadcast, and
                // the dialog and the settings screen are closed.
                AppPersistRepository.getInstance().putPrefAsync("login_user_info", "");
                userService.setCurrentUser(UserInfoKt.getEXAMPLE_LOGIN_USER_INFO());
                SessionLogRegistry.Companion.emit("user_info_change");
                settingDialog.dismiss();
                settingActivity.finish();
                return Unit.INSTANCE;
            case 24:
                DataHolder dataHolder = (DataHolder) first;
                BitmapCallback2 listener = (BitmapCallback2) second;
                MimeType mimeType = (MimeType) input;
                Intrinsics.checkNotNullParameter(mimeType, "it");

                dataHolder.getClass();
                CompanionHolder.Companion.getClass();
                // The resolved type is stored on the holder before the background task is
                // launched, so the task sees it when it runs.
                dataHolder.resolvedType = MimeTypes.resolve(mimeType);
                DispatcherSet dispatcherSet = DispatcherSet.instance;
                BackgroundDispatcher defaultDispatcher = DispatchersHolder.instance;
                // The task is launched with IoDispatcher and carries the holder and the listener.
                CoroutineLauncher.launch(dispatcherSet, IoDispatcher.instance, new SuspendLambdaTask(dataHolder, listener, null, 8), 2);
                return Unit.INSTANCE;
            case 25:
                PayRequester payRequester = (PayRequester) first;
                PayWay way = (PayWay) second;
                ActivityUseResp useResp = (ActivityUseResp) input;
                Intrinsics.checkNotNullParameter(useResp, "useResp");

                // An empty consume URL posts the fallback action with mode 21 instead of paying. A
                // non-empty URL starts the payment with the chosen way.
                if (useResp.getConsumeUrl().length() == 0) {
                    LambdaDispatcher emptyUrlAction = new LambdaDispatcher(payRequester, 21);
                    AppScheduling.Companion.getClass();
                    AppSchedulingCompanion.post(emptyUrlAction);
                } else {
                    payRequester.requestPay(way, useResp.getConsumeUrl());
                }
                return Unit.INSTANCE;
            case 26:
                PurchaseCallback purchaseCallback = (PurchaseCallback) first;
                Activity tradeActivity = (Activity) second;
                AliTradeResult aliTradeResult = (AliTradeResult) input;
                Intrinsics.checkNotNullParameter(aliTradeResult, "it");

                // With an order id, the notify URL is decoded and __ORDERID__ is replaced with
                // that id; for example, order 42 turns a trailing orderId=__ORDERID__ into
                // orderId=42. Success then goes to MultiActionCallback and failure to
                // PurchaseFailCallback. Without an order id, the purchase callback gets (false,
                // null) directly.
                if (!TextUtils.isEmpty(aliTradeResult.getOrderId())) {
                    TradeAPI tradeApi = APIContext.Companion.trade();
                    UrlDecoder orderUrlDecoder = UrlHelper.Companion;
                    String notifyUrl = aliTradeResult.getNotifyUrl();
                    orderUrlDecoder.getClass();
                    tradeApi.buyByLink(StringsUtil.replace(UrlDecoder.decode(notifyUrl), "__ORDERID__", aliTradeResult.getOrderId(), false)).onSuccess(new MultiActionCallback(purchaseCallback, 3)).onFail(new PurchaseFailCallback(tradeActivity, purchaseCallback, 1)).execute();
                } else {
                    purchaseCallback.invoke(false, null);
                }
                return Unit.INSTANCE;
            case 27:
                Activity payActivity = (Activity) first;
                TwoArgInvoker payResultCallback = (TwoArgInvoker) second;
                AliTradeResult wxTradeResult = (AliTradeResult) input;
                Intrinsics.checkNotNullParameter(wxTradeResult, "it");

                // Non-empty orderInfo starts the task with mode 19 on a new thread. Empty
                // orderInfo shows a toast and reports (false, null) on the current thread.
                if (!TextUtils.isEmpty(wxTradeResult.getOrderInfo())) {
                    Runnable runnable = new RunnableTask2(payActivity, wxTradeResult, payResultCallback, 19);
                    new Thread(runnable).start();
                } else {
                    ToastUtils.showMessage(payActivity, "Request WxChat prepare fail!");
                    payResultCallback.invoke(false, null);
                }
                return Unit.INSTANCE;
            case 28:
                // Passes the string, the 2D background and the loading result to the scene-image
                // handler and returns its result.
                return WorkEditDataPrepareProxy$downloadScene2DImgList$1.onScene2DImageLoaded((String) second, (BG2D) first, (J3OLoadingResult) input);
            // Every index outside 0 to 28 lands here and is treated as a subtitle load, so a wrong
            // index fails at the SubTitles or J3OLoadingResult casts.
            default:
                return WorkEditDataPrepareProxy$downloadSubTitleListList$1.onSubTitleLoaded((String) second, (SubTitles) first, (J3OLoadingResult) input);
        }
    }

}

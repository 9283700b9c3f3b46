/*
 * Packs many small callbacks into one Function0. The constructor stores a receiver, an integer
 * kind and an argument; invoke switches on kind and casts both objects to the types that case
 * expects. It then either runs UI or state updates inline and returns Unit, or forwards to a
 * static helper and returns that helper's result. Any kind outside 0 to 28 falls to the default
 * case. A kind paired with a receiver or argument of the wrong type throws ClassCastException at
 * the cast.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper;
import com.alnedex.android.direct.service.bean.BoutiqueDataResp;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeState;
import com.brinotia.threedimen.Ai2dShowActivity;
import com.brinotia.threedimen.Ai2dShowActivity$aiPreviewCoordinator$2$7;
import com.brinotia.threedimen.Ai3dshowActivity;
import com.brinotia.threedimen.Ai3dshowActivity$aiPreviewCoordinator$2$7;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy;
import com.brinotia.threedimen.fragment.bgm.list.BgmRecyclerViewProxy$onCreate$1;
import com.brinotia.threedimen.fragment.camera.move.CameraMoveTabFragment;
import com.brinotia.threedimen.fragment.camera.rotate.CameraRotateTabFragment;
import com.brinotia.threedimen.fragment.camera.scale.CameraScaleTabFragment;
import com.brinotia.threedimen.fragment.caption.CaptionColorFragment;
import com.brinotia.threedimen.fragment.caption.CaptionTabFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTypeFragment;
import com.brinotia.threedimen.holder.ColorElementWrapper;
import com.brinotia.threedimen.proxy.paragraph.CinemaAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;

// Deferred action whose behaviour is selected by kind, applied to a receiver and an argument
public final class TypeListTask implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case and all other values use
     * the default.
     */
    public final int kind;
    public final Object argument;
    public final Object receiver;

    public TypeListTask(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Cases that break instead of returning yield this Unit.
        Unit invoke = Unit.INSTANCE;

        Object arg = this.argument;
        Object _this = this.receiver;
        switch (kind) {
            case 0: {
                // Requires a non-empty list, since an empty one throws IndexOutOfBoundsException
                // at get(0). The first category becomes selected, and its id and pack become
                // current before the load that reads them.
                AIOwnTypeFragment fragment = (AIOwnTypeFragment) _this;
                ArrayList rsp = (ArrayList) arg;
                View secondCatCv = fragment.secondCatCv;
                ArrayList secondCatList = fragment.secondCatList;
                if (secondCatCv == null) {
                    // Kotlin lateinit guard: this intrinsic always throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("secondCatCv");
                    throw null;
                }
                // 0 is View.VISIBLE.
                secondCatCv.setVisibility(0);
                ((CategoryItem) rsp.get(0)).selected = true;
                fragment.currentId = ((CategoryItem) rsp.get(0)).id;
                fragment.packId = ((CategoryItem) rsp.get(0)).pack;
                // The list is cleared and refilled in place rather than replaced, then the adapter
                // is told the whole data set changed.
                secondCatList.clear();
                secondCatList.addAll(rsp);
                androidx.recyclerview.widget.RecyclerView.Adapter albumAdapter = fragment.albumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("albumAdapter");
                    throw null;
                }

                albumAdapter.notifyDataSetChanged();
                int currentId = fragment.currentId;
                // The loading state is set before the data request, which passes the current id, 1
                // and the current pack.
                LoadState loadState = LoadState.DATA_LOADING_INIT;
                fragment.setLoadState(loadState);
                DataProxy dataProxy = fragment.dataProxy;
                if (dataProxy != null) {
                    dataProxy.load(currentId, 1, fragment.packId);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataProxy");
                    throw null;
                }

            }


            case 1: {
                // Same flow as case 0, except the first role's id is stored in retryCount and
                // passed to loadContentData; rsp must be non-empty and viewBinding initialized.
                SearchPopupFragment2 fragment = (SearchPopupFragment2) _this;
                ArrayList rsp = (ArrayList) arg;
                SearchPopupBinding binding = fragment.viewBinding;
                ArrayList roleList = fragment.searchResults;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.secondCatCv.setVisibility(0);

                ((RoleItem) rsp.get(0)).selected = true;
                fragment.retryCount = ((RoleItem) rsp.get(0)).id;
                roleList.clear();
                roleList.addAll(rsp);
                androidx.recyclerview.widget.RecyclerView.Adapter albumAdapter = fragment.albumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("albumAdapter");
                    throw null;
                }
                albumAdapter.notifyDataSetChanged();
                fragment.loadContentData(fragment.retryCount);
                break;
            }


            case 2: {
                // Same flow as case 0, but the category bar is looked up by id in the root view,
                // the pack is stored in pack, and dataProxy.load receives 4 instead of 1 as its
                // second argument.
                OwnTypeFragment fragment = (OwnTypeFragment) _this;
                ArrayList rsp = (ArrayList) arg;
                OwnTypeFragmentCompanion companion = OwnTypeFragment.Companion;
                View secondCatCv = fragment.getMRootView().findViewById(R.id.second_cat_cv);
                ArrayList secondCatList = fragment.pending;
                secondCatCv.setVisibility(0);
                ((CategoryItem) rsp.get(0)).selected = true;
                fragment.currentId = ((CategoryItem) rsp.get(0)).id;
                fragment.pack = ((CategoryItem) rsp.get(0)).pack;
                secondCatList.clear();
                secondCatList.addAll(rsp);
                androidx.recyclerview.widget.RecyclerView.Adapter albumAdapter = fragment.albumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("albumAdapter");
                    throw null;
                }

                albumAdapter.notifyDataSetChanged();
                int currentId = fragment.currentId;
                String pack = fragment.pack;
                fragment.setLoadState(LoadState.DATA_LOADING_INIT);
                DataProxy dataProxy = fragment.dataProxy;
                if (dataProxy != null) {
                    dataProxy.load(currentId, 4, pack);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataProxy");
                    throw null;
                }

            }
            case 3: {
                // Appends each text item's StringUtils2.trim result to the given builder in list
                // order, with no separator and after anything the builder already holds, then
                // submits the whole string.
                AISkitTextActivity activity = (AISkitTextActivity) _this;
                StringBuilder sb = (StringBuilder) arg;
                Iterator iterator = ((ArrayList) activity.textItems).iterator();
                while (iterator.hasNext()) {
                    LabeledText item = (LabeledText) iterator.next();
                    sb.append(StringUtils2.trim(item.text).toString());
                }
                String text = sb.toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                activity.submitText(text);
                break;
            }
            // Forwarding cases return the static helper's own result rather than Unit, after
            // casting receiver and argument to that helper's parameter types.
            case 4:
                return AIToVoiceTypeFragment.onTypeListLoaded((AIToVoiceTypeFragment) _this, (List) arg);
            case 5:
                return Ai2dShowActivity$aiPreviewCoordinator$2$7.applyChromeState((Ai2dShowActivity) _this, (Ai3dPreviewChromeState) arg);
            case 6:
                return Ai3dshowActivity.initViewWithDraft((Ai3dshowActivity) _this, (Draft3D) arg);
            case 7:
                return Ai3dshowActivity.onRendererProgressChanged((Ai3dshowActivity) _this, (Float) arg);
            case 8:
                return Ai3dshowActivity$aiPreviewCoordinator$2$7.applyChromeStateOnUi((Ai3dshowActivity) _this, (Ai3dPreviewChromeState) arg);
            case 9: {
                // Composes two callbacks: the receiver runs first and the argument second; if the
                // first throws, the second never runs.
                Function0 first = (Function0) _this;
                Function0 second = (Function0) arg;
                first.invoke();
                second.invoke();
                break;
            }
            case 10:
                // Here the receiver is the model and the argument is the activity, the reverse of
                // most cases.
                return AlbumShowActivity.applyRoleToActionProxy((Normal3D) _this, (AlbumShowActivity) arg);
            case 11: {
                ((ItemListHolder) _this).setItems((ArrayList) arg);
                break;
            }
            case 12: {
                // Shows a short toast with the saved-to-gallery string on the receiver activity,
                // then dismisses the dialog passed as the argument.
                Activity activity = (Activity) _this;
                BaseDialog dialog = (SaveResultDialog) arg;
                ToastHelperKt toastHelper = ToastHandlerCompanion.Companion;
                ResourceHelper.Companion.getClass();
                String message = ResourceUtils2.getString2(R.string.save_done_view_gallery);
                toastHelper.getClass();
                ToastHelperKt.showShortToast(activity, message);
                dialog.dismiss();
                break;
            }
            case 13:
                return BgmRecyclerViewProxy$onCreate$1.handleBgmActionClick((AudioMaterialUiWrapper) _this, (BgmRecyclerViewProxy) arg);

            case 14: {
                // Switches to the given user in a fixed order. The service takes the user first,
                // then its current user is persisted and three change events are sent. A login is
                // reported next, and the BindPhoneActivity held by the controller finishes last.
                LoginUserInfo userInfo = (LoginUserInfo) _this;

                BindPhoneController controller = (BindPhoneController) arg;
                UserService service = ServiceLocator.getUserService();
                service.setCurrentUser(userInfo);
                // Serializes service.currentUser rather than userInfo, so the stored JSON is
                // whatever the service kept after setCurrentUser.
                AppPersistRepository.getInstance2().putPrefAsync("login_user_info",
                        JsonUtil.Companion.toJson(service.currentUser));
                EventNotifier store = SessionLogRegistry.Companion;
                store.send("user_info_change");
                store.send("user_info_pieces_code");
                store.send("USER_LOGIN_FROM_USER_OPT");
                service.reportLogin();
                ((BindPhoneActivity) controller.activity).finish();
                break;
            }


            case 15: {
                BoutiquePlayerFragment fragment = (BoutiquePlayerFragment) _this;
                List list = (List) arg;
                BoutiquePlayerFragmentCompanion companion = BoutiquePlayerFragment.Companion;

                // Does nothing when the fragment has no activity or its activity is destroyed, so
                // no views are touched on a finished screen.
                Activity activity = fragment.getActivity();
                if ((activity != null && !activity.isDestroyed())) {

                    // A non-empty list fills the header from its first item, then gives the full
                    // list, first item included, to the adapter.
                    if (list.size() > 0) {
                        fragment.boutiqueData = (BoutiqueDataResp) list.get(0);
                        BoutiqueDataResp data = fragment.boutiqueData;
                        if (data != null) {
                            BoutiquePlayerFragment.reportPlayClick(data.getReportLink());
                        }
                        ((View) fragment.headerView.getValue()).setVisibility(View.GONE);
                        BoutiqueDataResp boutiqueInfo = fragment.boutiqueData;
                        if (boutiqueInfo != null) {
                            ((TextView) fragment.footerView.getValue()).setText(boutiqueInfo.getUname());
                            ((TextView) fragment.emptyView.getValue()).setText(boutiqueInfo.getTitle());
                            // The subtitle is only made visible for a non-empty description;
                            // otherwise its visibility is left as it was.
                            if (boutiqueInfo.getDesc().length() > 0) {
                                fragment.getSubtitleView().setVisibility(View.VISIBLE);
                                fragment.getSubtitleView().setText(boutiqueInfo.getDesc());
                            }
                            ImageLoader.Companion imageLoader = ImageLoader.Companion;
                            imageLoader.loadImage((ImageView) fragment.loadingView.getValue(), boutiqueInfo.getHeadUrl());
                            // createTime is read as epoch milliseconds and shown as yyyy-MM-dd in
                            // the device's default locale and time zone.
                            Date date = new Date(boutiqueInfo.getCreateTime());
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            fragment.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            fragment.getTitleView().setText(sdf.format(date).toString());
                            int playerWidth = fragment.getPlayerView().getWidth();
                            int playerHeight = fragment.getPlayerView().getHeight();
                            DensityConverter utils = Defaults2.Companion;
                            Context requireContext = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                            utils.getClass();
                            // Converts 211 dp to pixels for this context; the same height is
                            // logged and handed to the player click listener.
                            float playerAreaHeight = DensityConverter.dpToPx(requireContext, 211.0f);
                            Logger logger = BoutiquePlayerFragment.log;
                            String videoUrl = boutiqueInfo.getVideoUrl();
                            StringBuilder msg = UtilHelper.buildFiveParts(playerWidth, playerHeight, "========== player_window_setting player_width:",
                                    " player_height:", " ratio:1.5 playerAreaHeight:");
                            msg.append(playerAreaHeight).append(" workBaseInfoResp.linkUrl:").append(videoUrl);
                            logger.info(msg.toString());

                            fragment.getPlayerView();
                            StringsKt.replace(boutiqueInfo.getVideoUrl(), "https", "http", false);
                            String title = boutiqueInfo.getTitle();
                            Intrinsics.checkNotNullParameter(title, "title");
                            // The listener captures the fragment and the computed player-area
                            // height.
                            fragment.getPlayerView().setPlayerItemClickListener(new PlayerClickListener(fragment, playerAreaHeight));
                        }
                        ProgressViews boutiqueProxy = fragment.boutiqueProxy;

                        if (boutiqueProxy != null) {
                            // The adapter's item list is cleared and refilled in place, then fully
                            // refreshed; boutiqueProxy must be initialized.
                            BoutiqueListAdapter adapter = (BoutiqueListAdapter) boutiqueProxy.adapter;
                            Logger adapterLogger = BoutiqueListAdapter.logger;
                            ArrayFactoryKt.logCount("setData list:", list.size(), adapterLogger);
                            ArrayList items = adapter.items;
                            items.clear();
                            items.addAll(list);
                            adapter.notifyDataSetChanged();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("boutiqueProxy");
                            throw null;
                        }

                    } else {
                        // An empty list shows a no-data toast through the application context and
                        // finishes the host activity. Any Throwable here is printed and swallowed,
                        // so the task still returns Unit.
                        try {
                            ToastUtils toast = AlertToast.Companion;
                            Context context = AppContextProvider.getContext();
                            ResourceHelper.Companion.getClass();
                            String message = ResourceUtils2.getString2(R.string.no_data_try_later);
                            toast.getClass();
                            ToastUtils.showMessage(context, message);
                            fragment.requireActivity().finish();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        break;
                    }
                } else {
                    break;

                }
            }
            case 16: {
                // Shows the message as a hint on the receiver's activity, then stops the panel's
                // free-VIP timer.
                PayConfirmBinding payConfirm = (PayConfirmBinding) _this;
                String message = (String) arg;
                ToastUtils toast = AlertToast.Companion;
                PeopleSpreadDashboardActivity activity = (PeopleSpreadDashboardActivity) payConfirm.activity;
                toast.getClass();
                ToastUtils.showHint(activity, message);

                ((BasePanel) (PinKaPanel) payConfirm.panel).freeVipTimer.stop();
                break;
            }


            case 17: {
                // Stores info on the panel and copies its type, title, desc and button texts into
                // payConfirm before rebuilding the views.
                PinKaPanel panel = (PinKaPanel) _this;
                PinKaInfo info = (PinKaInfo) arg;
                panel.info = info;
                PayConfirmBinding pay = panel.payConfirm;
                String type = info.type;
                String title = info.title;
                String desc = info.desc;
                String btnGoBuy = info.btnGoBuy;
                String btnSend = info.btnSend;
                pay.getClass();
                pay.type = type;
                pay.title = title;
                pay.desc = desc;
                pay.btnGoBuy = btnGoBuy;
                pay.btnSend = btnSend;
                PinKaViewBinding binding = panel.binding;
                View closeIcon = binding.closeIcon;
                TextView titleTv = binding.titleTv;
                TextView descTv = binding.descTv;
                ImageView headImg = binding.headImg;
                boolean canSend = panel.info.canSend;
                // Title and description text come from info.headline and info.summary, not from
                // the title and desc copied above.
                titleTv.setText(panel.info.headline);
                descTv.setText(panel.info.summary);
                // The head image is only loaded for a non-empty URL.
                if (panel.info.headUrl.length() > 0) {
                    ImageLoader.Companion.loadImage(headImg, panel.info.headUrl);
                }
                // When canSend is true, the send button is shown and the buy button hidden (8 is
                // View.GONE), wired with listener mode 0. Otherwise the reverse applies with mode
                // 1. Both buttons must be initialized on either path.
                if (canSend) {
                    View goToBuyTv = panel.goToBuyTv;
                    if (goToBuyTv != null) {
                        goToBuyTv.setVisibility(8);
                        View goToSendTv = panel.goToSendTv;
                        if (goToSendTv != null) {
                            goToSendTv.setVisibility(0);
                            View sendView = panel.goToSendTv;
                            if (sendView != null) {
                                sendView.setOnClickListener(new PinKaClickListener(panel, 0));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("goToSendTv");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("goToSendTv");
                            throw null;
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("goToBuyTv");
                        throw null;
                    }


                } else {
                    View goToSendTv = panel.goToSendTv;
                    if (goToSendTv != null) {
                        goToSendTv.setVisibility(8);
                        View goToBuyTv = panel.goToBuyTv;
                        if (goToBuyTv != null) {
                            goToBuyTv.setVisibility(0);
                            View buyView = panel.goToBuyTv;
                            if (buyView != null) {
                                buyView.setOnClickListener(new PinKaClickListener(panel, 1));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("goToBuyTv");
                                throw null;
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("goToBuyTv");
                            throw null;
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("goToSendTv");
                        throw null;
                    }
                }

                // The close icon is always shown and wired with listener mode 2, whichever button
                // was chosen.
                closeIcon.setVisibility(0);
                closeIcon.setOnClickListener(new PinKaClickListener(panel, 2));
                break;
            }
            case 18:
                return CameraMoveTabFragment.applyFragmentMap((CameraMoveTabFragment) _this, (LinkedHashMap) arg);
            case 19:
                return CameraRotateTabFragment.applyTabFragments((CameraRotateTabFragment) _this, (LinkedHashMap) arg);
            case 20:
                return CameraScaleTabFragment.onFragmentMapUpdated((CameraScaleTabFragment) _this, (LinkedHashMap) arg);
            case 21:
                return CaptionColorFragment.applyMaterial((ColorElementWrapper) _this, (CaptionColorFragment) arg);
            case 22:
                return CaptionTabFragment.applyFragmentMap((CaptionTabFragment) _this, (LinkedHashMap) arg);
            case 23:
                return CinemaAdapter.onLensClickedNotify((CinemaAdapter) _this, (CinemaLens) arg);
            case 24:
                return CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1.onTextPlainResult(
                        (CommonHttpStatefulCallBack$buildCallerTextPlainCallBack$1) _this, (JSONObject) arg);
            case 25: {
                // Stores the buffer as the panel's indicators, then takes as presenter the first
                // day whose can_sign is true, or null when there is none.
                SignDayPanel panel = (SignDayPanel) _this;
                RecordBuffer buffer = (RecordBuffer) arg;
                panel.indicators = buffer;
                Iterator iterator = buffer.items.iterator();
                // First day that can still be signed, or null
                Object day;
                do {
                    if (!iterator.hasNext()) {
                        day = null;
                        break;
                    }
                    day = iterator.next();
                } while (!((UserSignDay) day).getCan_sign());
                panel.presenter = (UserSignDay) day;
                RecyclerListBinder recyclerListBinder = (RecyclerListBinder) panel.easyRecyclerViewHelper;
                if (recyclerListBinder != null) {
                    ArrayList dataList = ((RecordBuffer) panel.indicators).items;
                    SchedulerCompanion scheduler = Scheduler.Companion;
                    // The list refresh is posted through the Scheduler as an ActionTask of kind 2
                    // over the buffer's items, and showSignStatus is called after posting.
                    ActionTask load = new ActionTask(recyclerListBinder, 2, dataList);
                    scheduler.getClass();
                    SchedulerCompanion.post(load);
                    panel.showSignStatus();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("easyRecyclerViewHelper");
                    throw null;
                }
            }

            case 26: {
                // Replaces the state's items in place with the contents of the given list.
                ListState state = (ListState) _this;
                List list = (List) arg;
                state.items.clear();
                state.items.addAll(list);
                break;
            }
            case 27:
                return DiyCategoryFragment.updateMaterialList((DiyCategoryFragment) _this, (ArrayList) arg);
            case 28:
                return DiyCategoryPropFragment.applyMaterialList((DiyCategoryPropFragment) _this, (ArrayList) arg);
            // Every kind not matched above, including negatives and values above 28, lands here.
            default:
                return DiyNewRoleActivity.initSurfaceAfterLoad((DiyNewRoleActivity) _this, (J3OLoadingResult) arg);
        }

        return invoke;
    }
}

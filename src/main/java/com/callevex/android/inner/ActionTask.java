/*
 * Bundles one of many small deferred operations into a single Function0: the constructor stores an
 * integer kind and two untyped objects, and invoke switches on kind, casts target and argument to
 * the types that branch expects, then either forwards them to a static helper or does the work
 * inline. Several branches schedule more work through AppScheduling, and case 5 posts new
 * ActionTask objects of kind 24, so one task can feed another. A kind that does not match the
 * stored object types fails only when invoke runs, with a ClassCastException. Any kind value
 * without its own case falls through to the RolesFragment branch.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.material.DiyUploadPermissionResp;
import com.alnedex.android.direct.service.bean.AudioMaterial;
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.direct.service.bean.user.FissionBean;
import com.alnedex.android.direct.service.bean.user.ShareInfoBean;
import com.alnedex.android.direct.service.bean.user.SubDesc;
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity;
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.brinotia.android.ui.webview.js.JsEventInterface;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution;
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.LightEffectPreset;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorPreviewChromeState;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.fragment.RolesFragment;
import com.brinotia.threedimen.fragment.bgm.proxy.LinkMusicDownloadProxy$onViewCreated$6;
import com.brinotia.threedimen.fragment.equipment.EquipmentTypeFragment;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;
import com.brinotia.threedimen.fragment.material.MaterialStyleTypeFragment;
import com.brinotia.threedimen.fragment.material.MaterialTypeFragment;
import com.brinotia.threedimen.fragment.prop.PropTypeFragment;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;
import com.brinotia.threedimen.proxy.OverAllPreviewProxy;
import com.brinotia.threedimen.proxy.OverAllPreviewProxy$onCreate$previewCoordinator$2;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

/**
 * Deferred action; {@code kind} selects which operation runs on {@code target} and {@code argument}.
 */
public final class ActionTask implements Function0 {
    /**
     * Branch selector read by invoke; 0 through 28 each have a case, and every other value,
     * including negatives, runs the default RolesFragment branch.
     */
    public final int kind;
    /**
     * First operand, usually the receiver; its runtime type must match the cast in the branch that
     * kind selects.
     */
    public final Object target;
    /**
     * Second operand, usually the payload; like target it is only checked by the cast in the
     * selected branch.
     */
    public final Object argument;

    /**
     * The parameter order is target, kind, argument, but which object plays which role is set per
     * branch: case 1 casts target to the response and argument to the activity.
     */
    public ActionTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind to 20 and stores the string as argument and the serializer as target, matching
     * the casts in case 20.
     */
    public ActionTask(String data, ObjectSerializer deserializer) {
        this.kind = 20;
        this.argument = data;
        this.target = deserializer;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Only case 23 updates this; it stays -1 when no payment way matches the preselected type.
        int index = -1;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                return DiyNewRoleActivity.applyLegTexture((DiyNewRoleActivity) target, (String) argument);
            case 1:
                // Reversed roles: the response is the target here and the activity is the
                // argument.
                return DiyRoleSuccessActivity.applyUploadPermission((DiyUploadPermissionResp) target, (DiyRoleSuccessActivity) argument);
            case 2: {
                // Sets the new list and then notifies a full data change, which rebinds every row
                // whatever its size or order.
                RecyclerListBinder recyclerListBinder = (RecyclerListBinder) target;
                recyclerListBinder.setData((List) argument);
                recyclerListBinder.adapter.notifyDataSetChanged();
                return unit;
            }
            case 3:
                return EnumSerializer.a((EnumSerializer) target, (String) argument);
            case 4:
                return EquipmentTypeFragment.refreshSecondCategory((EquipmentTypeFragment) target, (List) argument);
            case 5: {
                // Turns each FissionBean into a card model: type 2 builds a GivingShareItem for
                // the buy-giving proxy, type 1 builds a PinKaItem for the pin card, and other
                // types are skipped; each item is posted for main-thread binding rather than bound
                // here.
                List list = (List) target;
                FreeVipProxy freeVipProxy = (FreeVipProxy) argument;
                for (FissionBean fissionBean : (List<FissionBean>) list) {
                    int type = fissionBean.getType();
                    // Types other than 1 and 2 hit the continue below; type 1 skips this block and
                    // reaches the PinKaItem code after it.
                    if (type != 1) {
                        if (type != 2) {
                            continue;
                        }
                        GivingShareItem givingShareItem = new GivingShareItem();
                        givingShareItem.kind = type;
                        ShareInfoBean shareInfo = fissionBean.getShare_info();
                        // A null share_info leaves the item's share fields as the item class sets
                        // them; the other fields are still filled.
                        if (shareInfo != null) {
                            String title = shareInfo.getTitle();
                            // Each checkNotNullParameter throws if the bean returned null for that
                            // string, which ends the loop and skips all later beans.
                            Intrinsics.checkNotNullParameter(title, "<set-?>");
                            givingShareItem.title = title;
                            String desc = shareInfo.getDesc();
                            Intrinsics.checkNotNullParameter(desc, "<set-?>");
                            givingShareItem.desc = desc;
                            String icon = shareInfo.getIcon();
                            Intrinsics.checkNotNullParameter(icon, "<set-?>");
                            givingShareItem.icon = icon;
                            String shareUrl = shareInfo.getShare_url();
                            Intrinsics.checkNotNullParameter(shareUrl, "<set-?>");
                            givingShareItem.shareUrl = shareUrl;
                        }
                        SubDesc subDesc = fissionBean.getSub_desc();
                        // Unlike share_info, sub_desc is used without a null check, so every type
                        // 1 or type 2 bean must carry one.
                        String subTitle = subDesc.getSub_title();
                        Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
                        givingShareItem.subTitle = subTitle;
                        String subHint = subDesc.getSub_hint();
                        Intrinsics.checkNotNullParameter(subHint, "<set-?>");
                        givingShareItem.subHint = subHint;
                        String subIcon = subDesc.getIcon();
                        Intrinsics.checkNotNullParameter(subIcon, "<set-?>");
                        givingShareItem.subIcon = subIcon;
                        // Any positive enable_share enables sharing, e.g. 1 or 3; zero and
                        // negatives disable it.
                        givingShareItem.enabled = fissionBean.getEnable_share() > 0;
                        String executeUrl = fissionBean.getExecute_url();
                        Intrinsics.checkNotNullParameter(executeUrl, "<set-?>");
                        givingShareItem.executeUrl = executeUrl;
                        FreeVipTimer buyGivingProxy = freeVipProxy.buyGivingProxy;
                        // Reading the proxy before it has been assigned throws here, abandoning
                        // the remaining beans.
                        if (buyGivingProxy == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buyGivingProxy");
                            throw null;
                        }
                        SchedulerCompanion scheduler = AppScheduling.Companion;
                        // The 17 is read by ActionRunnable, a separate class, so it does not run
                        // case 17 of this switch.
                        ActionRunnable runnable = new ActionRunnable(buyGivingProxy, 17, givingShareItem);
                        scheduler.getClass();
                        // The item is bound later on the main thread, after invoke has returned.
                        SchedulerCompanion.postOnMain(runnable);
                        continue;
                    }
                    PinKaItem pinKaItem = new PinKaItem();
                    pinKaItem.kind = type;
                    ShareInfoBean pinShareInfo = fissionBean.getShare_info();
                    if (pinShareInfo != null) {
                        String title = pinShareInfo.getTitle();
                        Intrinsics.checkNotNullParameter(title, "<set-?>");
                        pinKaItem.title = title;
                        String desc = pinShareInfo.getDesc();
                        Intrinsics.checkNotNullParameter(desc, "<set-?>");
                        pinKaItem.desc = desc;
                        String icon = pinShareInfo.getIcon();
                        Intrinsics.checkNotNullParameter(icon, "<set-?>");
                        pinKaItem.icon = icon;
                        String shareUrl = pinShareInfo.getShare_url();
                        Intrinsics.checkNotNullParameter(shareUrl, "<set-?>");
                        pinKaItem.shareUrl = shareUrl;
                    }
                    SubDesc pinSubDesc = fissionBean.getSub_desc();
                    String pinSubTitle = pinSubDesc.getSub_title();
                    Intrinsics.checkNotNullParameter(pinSubTitle, "<set-?>");
                    pinKaItem.subTitle = pinSubTitle;
                    String pinSubHint = pinSubDesc.getSub_hint();
                    Intrinsics.checkNotNullParameter(pinSubHint, "<set-?>");
                    pinKaItem.subHint = pinSubHint;
                    String pinSubIcon = pinSubDesc.getIcon();
                    Intrinsics.checkNotNullParameter(pinSubIcon, "<set-?>");
                    pinKaItem.subIcon = pinSubIcon;
                    // count and total drive the progress display in case 24, where a count of 0 or
                    // below picks the no-progress layout.
                    pinKaItem.count = fissionBean.getCount();
                    pinKaItem.total = fissionBean.getTotal_count();
                    SignDashboardUi pinKaProxy = freeVipProxy.pinKaProxy;
                    if (pinKaProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pinKaProxy");
                        throw null;
                    }
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    // Kind 24 routes back into this class, where the dashboard UI stores and
                    // renders the item.
                    ActionTask task = new ActionTask(pinKaProxy, 24, pinKaItem);
                    scheduler.getClass();
                    SchedulerCompanion.postOnMain(task);
                }
                return unit;
            }
            case 6: {
                ((yn2) target).invoke(((ResultWrapper) argument).value);
                return unit;
            }
            case 7:
                return ((ImageLoader.Companion) null).setGifDrawable((ImageView) target, (GifDrawable) argument);
            case 8:
                return JsEventInterface.runSaveImgToLocalInternal((JsEventInterface) target, (String) argument);
            case 9:
                return JsonNamesMapKt.a((SerialDescriptor) target, (Json) argument);
            case 10:
                return JsonNamesMapKt.b((SerialDescriptor) target, (JsonNamingStrategy) argument);
            case 11: {
                LauncherActivity launcherActivity = (LauncherActivity) target;
                Bitmap bitmap = (Bitmap) argument;
                // The bitmap is published and the dialog flag set before the follow-up step is
                // scheduled, so that step sees both values.
                launcherActivity.bgImageState.setValue(bitmap);
                launcherActivity.splashDialogShown.setValue(Boolean.TRUE);
                LauncherActivity.Companion.getClass();
                LauncherActivity.logger.info("launcher image anim start");
                SchedulerCompanion scheduler = AppScheduling.Companion;
                LauncherRunnable runnable = new LauncherRunnable(launcherActivity, 2);
                scheduler.getClass();
                // LauncherRunnable kind 2 runs 700 milliseconds after the animation start is
                // logged.
                SchedulerCompanion.postDelayed(runnable, 700L);
                return unit;
            }
            case 12:
                return LightEffectPanelKt.onShadowResolutionSelected((yn2) target, (ShadowResolution) argument);
            case 13:
                return LightEffectPanelKt.onPresetSelected((yn2) target, (LightEffectPreset) argument);
            case 14:
                return LightEffectPanelKt.onDirectionSelected((yn2) target, (LightPosition) argument);
            case 15: {
                // Shows the publish success toast and logs the event, then reads the reply: an
                // award above 0 with a non-empty msg opens an AwardDialog and keeps the activity
                // open, and every other outcome finishes it.
                LightWorkShareActivity lightWorkShareActivity = (LightWorkShareActivity) target;
                String str = (String) argument;
                LightWorkShareCompanion companion = LightWorkShareActivity.Companion;
                ToastHelperKt toastHelper = ToastHandlerCompanion.Companion;
                ResourceHelper.Companion.getClass();
                String successText = ResourceStrings.getString(R.string.publish_success);
                toastHelper.getClass();
                ToastHelperKt.showShortToast(lightWorkShareActivity, successText);
                SessionLogRegistry.Companion.logEvent("PUBLISHED_SUCCESSFULLY");
                try {
                    JSONObject parseObject = JSON.parseObject(str);
                    // The award is tested as an int but read as a long for the dialog; e.g. award
                    // 5 with msg "hi" opens the dialog with 5, while award 0 or a missing msg
                    // falls through to finish.
                    if (parseObject.getIntValue("award") > 0) {
                        String string = parseObject.getString("msg");
                        if (string != null && string.length() != 0) {
                            long longValue = parseObject.getLongValue("award");
                            String string2 = parseObject.getString("msg");
                            AwardDialog awardDialog = new AwardDialog(lightWorkShareActivity, string2, longValue);
                            awardDialog.setOnDismissListener(new AwardDismissListener(lightWorkShareActivity, 0));
                            awardDialog.clickAction = new AwardDialogAction(lightWorkShareActivity, 4, awardDialog);
                            awardDialog.show();
                            // Returning here skips the finish call below, so the activity stays
                            // open while the dialog is showing.
                            return unit;
                        }
                    }
                    lightWorkShareActivity.finish();
                } catch (Exception e) {
                    lightWorkShareActivity.finish();
                }
                return unit;
            }
            case 16:
                return LinkMusicDownloadProxy$onViewCreated$6.useAsBackgroundMusic((AudioMaterial) target, (WeakReference) argument);
            case 17:
                return MaterialStyleTypeFragment.replaceMaterialList((MaterialStyleTypeFragment) target, (ArrayList) argument);
            case 18:
                return MaterialTypeFragment.replaceMaterialList((MaterialTypeFragment) target, (ArrayList) argument);
            case 19: {
                // Loads a titled message list into the narrate screen: the title goes into the
                // input field, and the message list is rebuilt with one non-hint bubble per item,
                // all using the role icon.
                NarrateConversationActivity narrateActivity = (NarrateConversationActivity) target;
                String roleIcon = narrateActivity.roleIconUrl;
                TitledList titleAndMessages = (TitledList) argument;
                String title = titleAndMessages.title;
                NarrateConversationCompanion companion = NarrateConversationActivity.Companion;
                narrateActivity.inputText$delegate.setValue(title);
                StateItemList displayMessages = narrateActivity.messages;
                // Clearing first makes each call a replacement, so repeated calls do not append
                // duplicate bubbles.
                displayMessages.clear();
                for (ExportOptions option : (ArrayList<ExportOptions>) titleAndMessages.items) {
                    String text = option.text;
                    displayMessages.add(new MessageItem(text, roleIcon, false));
                }
                // An empty item list gets a single hint bubble, flagged true, in place of an empty
                // screen.
                if (displayMessages.isEmpty()) {
                    ResourceHelper.Companion.getClass();
                    String hint = ResourceStrings.getString(R.string.publicity_long_press_bubble_tips);
                    displayMessages.clear();
                    displayMessages.add(new MessageItem(hint, roleIcon, true));
                }
                // Runs after the list is rebuilt, in both the filled and the hint-only case.
                narrateActivity.hideBubbleTip();
                return unit;
            }
            case 20:
                return ObjectSerializer.b((String) argument, (ObjectSerializer) target);
            case 21:
                return OverAllPreviewProxy$onCreate$previewCoordinator$2.applyChromeState((OverAllPreviewProxy) target,
                        (EditorPreviewChromeState) argument);
            case 22: {
                PayWayChooser payWayChooser = (PayWayChooser) target;
                ShareInfoBean shareInfoBean = (ShareInfoBean) argument;
                SchedulerCompanion scheduler = AppScheduling.Companion;
                // The confirmation is handed to the scheduler with post, not postOnMain as used
                // elsewhere here.
                ShowPayConfirmTask task = new ShowPayConfirmTask(payWayChooser, shareInfoBean, 0);
                scheduler.getClass();
                SchedulerCompanion.post(task);
                return unit;
            }
            case 23: {
                // Loads the payment ways into the pager, then, if a way was preselected, clears it
                // and pages to the first bean whose type matches.
                PayWayChooser payWayChooser = (PayWayChooser) target;
                List list = (List) argument;
                DialogViewHolder pagerHelper = payWayChooser.easyMultiViewPagerHelper;
                // The pager helper must be assigned before this task runs, or the access throws
                // before any items are set.
                if (pagerHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("easyMultiViewPagerHelper");
                    throw null;
                }
                pagerHelper.setItems(list);
                int selectedWay = payWayChooser.selectedWay;
                if (selectedWay != -1) {
                    // Clearing the selection before searching makes it one-shot, so a later
                    // refresh of the list does not move the pager again.
                    payWayChooser.selectedWay = -1;
                    int position = 0;
                    for (FissionBean fissionBean : (List<FissionBean>) list) {
                        if (fissionBean.getType() == selectedWay) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    // Index 0 is already the first page and -1 means no match, so only positive
                    // indexes move the pager; e.g. types 1, 3, 2 with selectedWay 2 give index 2.
                    if (index > 0) {
                        DialogViewHolder pagerHelper2 = payWayChooser.easyMultiViewPagerHelper;
                        if (pagerHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("easyMultiViewPagerHelper");
                            throw null;
                        }
                        // The index comes from the searched list, but it is checked against the
                        // helper's own data list before paging.
                        if (index < ((ArrayList) pagerHelper2.dataList).size()) {
                            ((ViewPager) pagerHelper2.viewPager).setCurrentItem(index, false);
                        }
                        return unit;
                    }
                    return unit;
                }
                return unit;
            }
            case 24: {
                // Stores the item on the dashboard UI and renders it: titles and an optional icon,
                // then one of two layouts chosen by count, and finally shows the root and makes it
                // clickable.
                SignDashboardUi signDashboardUi = (SignDashboardUi) target;
                PinKaItem pin = signDashboardUi.pinKaItem = (PinKaItem) argument;
                PinKaViewBinding viewBinding = signDashboardUi.binding;
                TextView textView = viewBinding.titleTv;
                View rootView = viewBinding.containerView;
                ProgressBar progressBar = viewBinding.progressBar;
                textView.setText((String) pin.subTitle);
                viewBinding.subHintTv.setText((String) signDashboardUi.pinKaItem.subHint);
                // An empty icon URL skips loading and leaves the image view unchanged.
                if (((String) signDashboardUi.pinKaItem.subIcon).length() > 0) {
                    ImageLoader.Companion.loadImage(viewBinding.iconIv, (String) signDashboardUi.pinKaItem.subIcon);
                }
                // A count of 0 or below shows the no-progress layout with the action button; any
                // positive count shows the progress layout.
                if (signDashboardUi.pinKaItem.count <= 0) {
                    View view = signDashboardUi.haveProgressLayout;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("haveProgressLayout");
                        throw null;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    view.setVisibility(8);
                    View view2 = signDashboardUi.noProgressLayout;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noProgressLayout");
                        throw null;
                    }
                    view2.setVisibility(0);
                    viewBinding.actionBtn.setOnClickListener(new ClickHandler(signDashboardUi, 0));
                } else {
                    View view3 = signDashboardUi.noProgressLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noProgressLayout");
                        throw null;
                    }
                    view3.setVisibility(8);
                    View view4 = signDashboardUi.haveProgressLayout;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("haveProgressLayout");
                        throw null;
                    }
                    view4.setVisibility(0);
                    // Max is set before progress so the bar does not clamp the count to an older
                    // max; e.g. count 2 of total 5 fills 40 percent and the label ends in 2/5.
                    progressBar.setMax(signDashboardUi.pinKaItem.total);
                    progressBar.setProgress(signDashboardUi.pinKaItem.count);
                    TextView textView2 = viewBinding.countTv;
                    ResourceHelper.Companion.getClass();
                    String string3 = ResourceStrings.getString(R.string.already_invite);
                    PinKaItem item = signDashboardUi.pinKaItem;
                    textView2.setText(string3 + item.count + "/" + item.total);
                    View view5 = signDashboardUi.haveProgressLayout;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("haveProgressLayout");
                        throw null;
                    }
                    view5.setOnClickListener(new ClickHandler(signDashboardUi, 1));
                }
                rootView.setVisibility(0);
                rootView.setOnClickListener(new ClickHandler(signDashboardUi, 2));
                return unit;
            }
            case 25: {
                // Runs the wrapped task first and only then dismisses the confirm dialog; if the
                // task throws, the dialog stays open.
                ActionTask task = (ActionTask) target;
                BaseDialog payConfirmDialog = (PayConfirmDialog) argument;
                task.invoke();
                payConfirmDialog.dismiss();
                return unit;
            }
            case 26:
                return PropTypeFragment.invokeLoadDataSuccessRefresh((PropTypeFragment) target, (List) argument);
            case 27: {
                // Formats a recording duration and stores it with the pending path in the talk
                // list: targetIndex -1 and -2 go through updateMessage for roles 0 and 1, and any
                // other index overwrites that existing item in place.
                TalkRecordController talkRecordController = (TalkRecordController) target;
                Integer time = (Integer) argument;
                MultiAdapter multiAdapter = talkRecordController.callback;
                String path = talkRecordController.pendingPath;
                // Milliseconds become whole seconds by integer division, so 3500 gives 3 and
                // anything under 1000 gives 0.
                String text = MiscUtil.concatWithInt(time.intValue() / 1000, "     ", "'\u266a     ");
                TalkConversationActivity talkConversationActivity = (TalkConversationActivity) multiAdapter.delegate;
                TalkInputBarController talkInputBarController = talkConversationActivity.editProxy;
                ArrayList roles = talkConversationActivity.roles;
                if (talkInputBarController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editProxy");
                    throw null;
                }
                int targetIndex = talkInputBarController.targetIndex;
                // -1 and -2 use roles 0 and 1, so the roles list needs at least two entries before
                // a -2 recording ends.
                if (targetIndex == -1) {
                    TalkRecycleViewProxy talkRecycleViewProxy = talkConversationActivity.mTalkRecycleViewProxy;
                    if (talkRecycleViewProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                        throw null;
                    }
                    ExportOptions.Companion.getClass();
                    TalkRecycleViewProxy.updateMessage(talkRecycleViewProxy, text, 0, ((SimpleRole) roles.get(0)).getIcon(), 0, path, 32);
                } else if (targetIndex == -2) {
                    TalkRecycleViewProxy talkRecycleViewProxy2 = talkConversationActivity.mTalkRecycleViewProxy;
                    if (talkRecycleViewProxy2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                        throw null;
                    }
                    ExportOptions.Companion.getClass();
                    TalkRecycleViewProxy.updateMessage(talkRecycleViewProxy2, text, 1, ((SimpleRole) roles.get(1)).getIcon(), 1, path, 32);
                } else {
                    TalkRecycleViewProxy talkRecycleViewProxy3 = talkConversationActivity.mTalkRecycleViewProxy;
                    if (talkRecycleViewProxy3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTalkRecycleViewProxy");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(text, "text");
                    DataStateHolder dataStateHolder = talkRecycleViewProxy3.dataHolder;
                    // Indexes outside the item list, including negatives other than -1 and -2,
                    // change nothing and throw nothing.
                    if (targetIndex < dataStateHolder.items.size() && targetIndex >= 0) {
                        ExportOptions exportOptions = (ExportOptions) dataStateHolder.items.get(targetIndex);
                        exportOptions.getClass();
                        exportOptions.text = text;
                        exportOptions.path = path;
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = talkRecycleViewProxy3.adapter;
                        // Only the changed row is rebound; if no adapter is set yet, the item data
                        // still changes but nothing is redrawn.
                        if (adapter != null) {
                            adapter.notifyItemChanged(targetIndex);
                        }
                    }
                }
                return unit;
            }
            case 28:
                return RoleCategoryTypeFragment.refreshSecondCategories((RoleCategoryTypeFragment) target, (List) argument);
            default:
                return RolesFragment.replaceMaterialList((RolesFragment) target, (ArrayList) argument);
        }
    }
}

/*
 * Runs one of many unrelated callback bodies, chosen by an integer kind, each fed one result value
 * plus three captured objects held in untyped slots. Every branch casts the slots and the argument
 * to the types its creator supplied, so a mismatch shows only at invoke time as a
 * ClassCastException. Some kinds chain asynchronous steps: kind 0 starts a task whose success runs
 * a new callback of kind 1, which starts an export whose success runs kind 2, and kinds 3 and 4
 * repeat those last two steps for a request-based task. Most branches return Unit, while kinds 9
 * and 10 return their delegate's result.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.extra.MaterialValidTime;
import com.alnedex.android.direct.service.api.msg.MsgApi;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;
import com.alnedex.android.direct.service.bean.BGForceMaterialElement;
import com.alnedex.android.direct.service.bean.DramaInfo;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.bean.StageDraftInfo;
import com.alnedex.android.direct.service.bean.trade.UserTradeResp;
import com.alnedex.android.direct.service.bean.trade.WechatTradeResult;
import com.alnedex.android.direct.service.bean.user.AwardDrawBean;
import com.alnedex.android.direct.service.bean.user.MissionBean;
import com.alnedex.android.direct.service.bean.user.TodayExcutekBean;
import com.alnedex.android.direct.service.bean.user.active.gift.GiftClickType;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignResponse;
import com.alnedex.android.direct.service.enums.PayWay;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.alnedex.android.page.main.ui.user.UserFragment;
import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.threedimen.element.ThreeDimenElementWrapper;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment$onViewCreated$2;
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy;
import com.brinotia.threedimen.proxy.diy.OnDiyUploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance is a one-argument handler whose behavior is fixed by kind at construction and
 * never changes afterwards.
 */
public final class TaskCallback implements OneArgInvoker {
    /**
     * Selects the branch in invoke: values 0 to 22 have their own case, and any other value,
     * including negatives, runs the default payment branch.
     */
    public final int kind;
    /**
     * Captured values read by position; their type and meaning depend on kind, and the
     * four-argument Object constructor stores its first argument in second, not first.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument is the result delivered by whatever task, view or state owns this callback; its
     * type also depends on kind.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            // Kind 0 writes the captured text onto the incoming template, then runs a
            // DispatchTask4 for the builder; its success string continues in kind 1 with the
            // template captured, and its failure reaches the draft load task through
            // SpeechErrorCallback variant 1.
            case 0:
                String str = (String) first;
                SceneDraftBuilder sceneDraftBuilder = (SceneDraftBuilder) second;
                DraftLoadTask draftLoadTask = (DraftLoadTask) third;
                TemplateResp tempResp = (TemplateResp) obj;
                Intrinsics.checkNotNullParameter(tempResp, "templateResp");
                tempResp.text = str;
                sceneDraftBuilder.getClass();
                // The next callback uses the constructor whose first argument lands in second, so
                // kind 1 finds the builder in second and the template in first.
                new DispatchTask4(sceneDraftBuilder).onSuccess(new TaskCallback(sceneDraftBuilder, tempResp, draftLoadTask, 1)).onFail(new SpeechErrorCallback(draftLoadTask, 1)).execute();
                return unit;
            // Kind 1 receives the converted speech text, which is only logged; the draft is
            // rebuilt from the template's draftData, and the voice path comes from the template
            // text set in kind 0.
            case 1:
                String voiceText = (String) obj;
                TemplateResp loadResp = (TemplateResp) first;
                SceneDraftBuilder loadBuilder = (SceneDraftBuilder) second;
                DraftLoadTask loadTask = (DraftLoadTask) third;
                Intrinsics.checkNotNullParameter(voiceText, "it");
                SceneDraftBuilder.Companion.getClass();
                SceneDraftBuilder.logger.info("invokeAITemplateCreate invokeSoundToText onSuccess " + voiceText);
                // The decoded draft goes into a holder so that the kind 2 callback created here
                // reads the same Draft3D once the export finishes.
                ValueHolder5 draftHolder = new ValueHolder5();
                draftHolder.value = SceneDraftBuilder.decodeAndLayoutDraft(loadBuilder, loadResp.draftData);
                String resolveVoicePath = loadBuilder.resolveVoicePath(loadResp.text, true);
                // The resolved voice path is stored on the builder as voiceType before the export
                // starts, and it is also passed to the export task.
                loadBuilder.voiceType = resolveVoicePath;
                new DraftExportTask((Draft3D) draftHolder.value, loadBuilder, resolveVoicePath).onSuccess(new TaskCallback(loadBuilder, draftHolder, loadTask, 2)).onFail(new SpeechErrorCallback(loadTask, 2)).execute();
                return unit;
            // Kind 2 ends the load chain: it checks the export response for the marker string,
            // then always hands the encoded draft to the load task on the current thread.
            case 2:
                String resp = (String) obj;
                ValueHolder5 exportedDraft = (ValueHolder5) first;
                SceneDraftBuilder exportBuilder = (SceneDraftBuilder) second;
                BaseTask baseTask = (DraftLoadTask) third;
                Intrinsics.checkNotNullParameter(resp, "resp");
                // Only an exact, case-sensitive match schedules SceneRunnable variant 0; any other
                // response skips it and still reports success below.
                if (resp.equals("isSen")) {
                    SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                    SceneRunnable sceneRunnable = new SceneRunnable(exportBuilder, 0);
                    schedulerCompanion.getClass();
                    SchedulerCompanion.schedule(sceneRunnable);
                }
                baseTask.invokeSuccessThisThread(SceneDraftBuilder.rebuildAndEncode(exportBuilder, (Draft3D) exportedDraft.value));
                return unit;
            // Kind 3 mirrors kind 1 but reports to an ApiRequest: export success continues in kind
            // 4, and export failure goes to ApiErrorCallback variant 2.
            case 3:
                String requestText = (String) obj;
                TemplateResp requestResp = (TemplateResp) first;
                SceneDraftBuilder requestBuilder = (SceneDraftBuilder) second;
                ApiRequest apiRequest = (ApiRequest) third;
                Intrinsics.checkNotNullParameter(requestText, "it");
                SceneDraftBuilder.Companion.getClass();
                SceneDraftBuilder.logger.info("invokeAITemplateCreate invokeSoundToText onSuccess " + requestText);
                ValueHolder5 requestDraftHolder = new ValueHolder5();
                requestDraftHolder.value = SceneDraftBuilder.decodeAndLayoutDraft(requestBuilder, requestResp.draftData);
                String requestVoicePath = requestBuilder.resolveVoicePath(requestResp.text, true);
                requestBuilder.voiceType = requestVoicePath;
                new DraftExportTask((Draft3D) requestDraftHolder.value, requestBuilder, requestVoicePath).onSuccess(new TaskCallback(requestBuilder, requestDraftHolder, apiRequest, 4)).onFail(new ApiErrorCallback(apiRequest, 2)).execute();
                return unit;
            // Kind 4 mirrors kind 2 for the ApiRequest chain and schedules SceneRunnable variant 1
            // on the marker response.
            case 4:
                String requestExportResp = (String) obj;
                ValueHolder5 requestExportedDraft = (ValueHolder5) first;
                SceneDraftBuilder requestExportBuilder = (SceneDraftBuilder) second;
                BaseTask requestTask = (ApiRequest) third;
                Intrinsics.checkNotNullParameter(requestExportResp, "resp");
                if (requestExportResp.equals("isSen")) {
                    SchedulerCompanion requestScheduler = AppScheduling.Companion;
                    SceneRunnable requestRunnable = new SceneRunnable(requestExportBuilder, 1);
                    requestScheduler.getClass();
                    SchedulerCompanion.schedule(requestRunnable);
                }
                requestTask.invokeSuccessThisThread(SceneDraftBuilder.rebuildAndEncode(requestExportBuilder, (Draft3D) requestExportedDraft.value));
                return unit;
            // Kind 5 finishes an upload with the draft captured directly rather than in a holder.
            // It schedules SceneRunnable variant 2 on the marker response and reports the encoded
            // draft to the upload task.
            case 5:
                String uploadResp = (String) obj;
                Draft3D newDraft = (Draft3D) first;
                SceneDraftBuilder uploadBuilder = (SceneDraftBuilder) second;
                BaseTask uploadTask = (DraftUploadTask) third;
                Intrinsics.checkNotNullParameter(uploadResp, "resp");
                if (uploadResp.equals("isSen")) {
                    SchedulerCompanion uploadScheduler = AppScheduling.Companion;
                    SceneRunnable uploadRunnable = new SceneRunnable(uploadBuilder, 2);
                    uploadScheduler.getClass();
                    SchedulerCompanion.schedule(uploadRunnable);
                }
                uploadTask.invokeSuccessThisThread(SceneDraftBuilder.rebuildAndEncode(uploadBuilder, newDraft));
                return unit;
            // Kind 6 does no work inline: it passes the material validity result, with the
            // activity, dialog info and album detail, to an AblumDetailTask variant 1 run through
            // the app scheduler.
            case 6:
                MaterialValidTime materialValidTime = (MaterialValidTime) obj;
                Activity activity = (Activity) first;
                DialogInfo dialogInfo = (DialogInfo) second;
                AblumInfoDetail ablumInfoDetail = (AblumInfoDetail) third;
                Intrinsics.checkNotNullParameter(materialValidTime, "it");
                SchedulerCompanion albumScheduler = AppScheduling.Companion;
                AblumDetailTask ablumDetailTask = new AblumDetailTask(activity, dialogInfo, ablumInfoDetail, materialValidTime, 1);
                albumScheduler.getClass();
                SchedulerCompanion.schedule(ablumDetailTask);
                return unit;
            // Kinds 7 and 8 launch a PayWaySuspendLambda coroutine on the IO dispatcher with the
            // dialog and trade response. Kind 7 passes a OneArgInvoker success handler with
            // variant 0, and kind 8 passes a BuyActionHandler with variant 1.
            case 7:
                AlertDialog2 alertDialog = (AlertDialog2) obj;
                UserTradeResp userTradeResp = (UserTradeResp) first;
                TradeAdapter adapter = (TradeAdapter) second;
                OneArgInvoker success = (OneArgInvoker) third;
                Intrinsics.checkNotNullParameter(alertDialog, "dialog");
                TaskDispatcher coroutineDispatcher = DispatchersHolder.COROUTINE_SCOPE;
                CoroutineLauncher.launch(CoroutineScopes.instance, IoDispatcher.INSTANCE, new PayWaySuspendLambda(alertDialog, userTradeResp, adapter, success, null, 0), 2);
                return unit;
            case 8:
                AlertDialog2 buyDialog = (AlertDialog2) obj;
                UserTradeResp buyTradeResp = (UserTradeResp) first;
                TradeAdapter buyAdapter = (TradeAdapter) second;
                BuyActionHandler buyActionHandler = (BuyActionHandler) third;
                Intrinsics.checkNotNullParameter(buyDialog, "dialog");
                TaskDispatcher buyDispatcher = DispatchersHolder.COROUTINE_SCOPE;
                CoroutineLauncher.launch(CoroutineScopes.instance, IoDispatcher.INSTANCE, new PayWaySuspendLambda(buyDialog, buyTradeResp, buyAdapter, buyActionHandler, null, 1), 2);
                return unit;
            // Kind 9 hands the clicked view to the fragment's none-item click handler and returns
            // that handler's result instead of Unit.
            case 9:
                DiyCategoryPropFragment$onViewCreated$2 clickListener = (DiyCategoryPropFragment$onViewCreated$2) first;
                DiyCategoryPropFragment propFragment = (DiyCategoryPropFragment) second;
                ThreeDimenElementWrapper threeDimenElementWrapper = (ThreeDimenElementWrapper) third;
                return DiyCategoryPropFragment$onViewCreated$2.onNoneItemClick(clickListener, propFragment, threeDimenElementWrapper, (View) obj);
            // Kind 10 passes the upload result, the two holders and the listener to the preview
            // icon success handler and returns its result.
            case 10:
                ValueHolder5 imageFile = (ValueHolder5) first;
                OnDiyUploadListener listener = (OnDiyUploadListener) second;
                ValueHolder5 uploadHolder = (ValueHolder5) third;
                FileUploadResult uploadResponse = (FileUploadResult) obj;
                return DiyUploadProxy.previewIconUploadSuccess(imageFile, listener, uploadHolder, uploadResponse);
            // Kind 11 maps the flag to a pay way, true giving WECHAT and false ALIPAY, and reports
            // it as selection 1 with the dialog; the dedicated constructor below always builds
            // this kind.
            case 11:
                BooleanHolder isWeChatPay = (BooleanHolder) first;
                PayWaySelector callback = (PayWaySelector) second;
                AlertDialog2 dialog = (AlertDialog2) third;
                PayWay payWay = isWeChatPay.value ? PayWay.WECHAT : PayWay.ALIPAY;
                callback.selectPayWay(1, dialog, payWay);
                return unit;
            // Kind 12 flips the flag first and then redraws the switch from the new value.
            // Starting from false, the first call shows the wechat_pay icon and label, and the
            // next call switches back to the alipay ones.
            case 12:
                BooleanHolder payToggle = (BooleanHolder) first;
                View view = (View) second;
                Context context = (Context) third;
                boolean z = !payToggle.value;
                payToggle.value = z;
                // A null view fails this check with NullPointerException before any lookup.
                if (z) {
                    Intrinsics.checkNotNull(view);
                    ((ImageView) ViewFinder.findView(view, R.id.pay_switch_icon_ll)).setImageResource(R.drawable.wechat_pay_svg);
                    ((TextView) ViewFinder.findView(view, R.id.pay_switch_tv)).setText(context.getResources().getString(R.string.wechat_pay));
                } else {
                    Intrinsics.checkNotNull(view);
                    ((ImageView) ViewFinder.findView(view, R.id.pay_switch_icon_ll)).setImageResource(R.drawable.alipay_ic);
                    ((TextView) ViewFinder.findView(view, R.id.pay_switch_tv)).setText(context.getResources().getString(R.string.alipay));
                }
                return unit;
            // Kind 13 saves the material element as JSON to the path in the holder, then reports
            // it to the task only when the flag is true; with a false flag the element is saved
            // but no success is delivered.
            case 13:
                ValueHolder5 filePath = (ValueHolder5) first;
                BooleanHolder result = (BooleanHolder) second;
                BaseTask elementTask = (DispatchTask3) third;
                BGForceMaterialElement element = (BGForceMaterialElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // The holder value is read when this callback runs, not when the callback was
                // created, so the path must be set by then.
                AppPersistRepository.getInstance2().writeBytesAsync((String) filePath.value, JSON.toJSONString(element));
                if (result.value) {
                    elementTask.invokeSuccessThisThread(element);
                }
                return unit;
            // Kind 14 is the list form of kind 13: the whole list is serialized as one JSON array
            // before the flag decides whether the task receives it.
            case 14:
                ValueHolder5 listFilePath = (ValueHolder5) first;
                BooleanHolder resultCalled = (BooleanHolder) second;
                BaseTask task = (DispatchTask5) third;
                List elements = (List) obj;
                Intrinsics.checkNotNullParameter(elements, "it");
                AppPersistRepository.getInstance2().writeBytesAsync((String) listFilePath.value, JSON.toJSONString(elements));
                if (resultCalled.value) {
                    task.invokeSuccessThisThread(elements);
                }
                return unit;
            // Kind 15 snapshots the wrapped ImageView into an ARGB_8888 bitmap of its current size
            // and runs an ImageProcessTask with the VIP activity. Success goes to CaseDispatcher
            // variant 2 and failure to DispatchLambda6 variant 14, both with the pay dialog.
            case 15:
                WrappedDelegate wrappedPainter = (WrappedDelegate) first;
                ActivityHolder activityReference = (ActivityHolder) second;
                PayConfirmDialog payDialog = (PayConfirmDialog) third;
                ImageView imageView = (ImageView) wrappedPainter.delegate;
                // Bitmap.createBitmap throws IllegalArgumentException when the width or height is
                // 0, so the view must already be laid out.
                Bitmap createBitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                imageView.draw(new Canvas(createBitmap));
                PlayConstantsCompanion companion = PlayConstants.Companion;
                VipDetailActivity vipActivity = activityReference.activity;
                companion.getClass();
                new ImageProcessTask(vipActivity, createBitmap).onSuccess(new CaseDispatcher(activityReference, 2, payDialog)).onFail(new DispatchLambda6(activityReference, 14, payDialog)).execute();
                return unit;
            // Kind 16 sets the scale type first, then shows the URL image if the URL is non-blank,
            // or else the fallback resource if an id was given. With no URL and a null id, the
            // view keeps its old image and only the scale type changes.
            case 16:
                ImageView.ScaleType scaletype = (ImageView.ScaleType) second;
                String iconUrl = (String) first;
                Integer num = (Integer) third;
                ImageView targetView = (ImageView) obj;
                Intrinsics.checkNotNullParameter(targetView, "imageView");
                targetView.setScaleType(scaletype);
                if (iconUrl == null || StringUtils2.isBlank(iconUrl)) {
                    if (num != null) {
                        targetView.setImageResource(num.intValue());
                    }
                } else {
                    ImageLoader.Companion.loadImage(targetView, iconUrl);
                }
                return unit;
            // Kind 17 stores the phone on the user info and then schedules TypeListTask variant 14
            // with the helper's host, which must be a PhoneBindHost or the cast throws.
            case 17:
                LoginUserInfo userInfo = (LoginUserInfo) second;
                String phone = (String) first;
                CodeCountdownHelper countdownHelper = (CodeCountdownHelper) third;
                userInfo.setPhone(phone);
                countdownHelper.getClass();
                SchedulerCompanion phoneScheduler = AppScheduling.Companion;
                TypeListTask typeListTask = new TypeListTask(userInfo, 14, (PhoneBindHost) countdownHelper.host);
                phoneScheduler.getClass();
                SchedulerCompanion.schedule(typeListTask);
                return unit;
            // Kind 18 clears the detected language state and stores the chosen index paired with
            // the result's first value, so choosing 2 yields ValueWrapper(first, 2).
            case 18:
                ResultHolder langResult = (ResultHolder) first;
                ObservableState detectedLang = (ObservableState) second;
                ObservableState userLang = (ObservableState) third;
                Integer langIndex = (Integer) obj;
                detectedLang.setValue(null);
                userLang.setValue(new ValueWrapper(langResult.first, langIndex.intValue()));
                return unit;
            // Kind 19 is a keyboard action: it reads the source language number and input text
            // from state when the action fires and passes both to the translate callback.
            case 19:
                TwoArgInvoker onTranslate = (TwoArgInvoker) first;
                ObservableState sourceLang = (ObservableState) second;
                ObservableState inputText = (ObservableState) third;
                ImeActionScope actionScope = (ImeActionScope) obj;
                Intrinsics.checkNotNullParameter(actionScope, "$this$KeyboardActions");
                onTranslate.invoke(Integer.valueOf(((Number) sourceLang.getValue()).intValue()), (String) inputText.getValue());
                return unit;
            // Kind 20 builds a sign response in three cases. If the task, the awards and the final
            // draw are all missing, it fails with 406 DATA_ERROR. If only today's task exists, the
            // response holds one gift with click type NONE. Otherwise every award becomes a gift,
            // with the final draw appended last.
            case 20:
                MissionCallback missionCallback = (MissionCallback) first;
                UserActiveService activeService = (UserActiveService) second;
                RecordBuffer signMission = (RecordBuffer) third;
                MissionBean missionBean = (MissionBean) obj;
                Intrinsics.checkNotNullParameter(missionBean, "result");
                TodayExcutekBean today_task = missionBean.getToday_task();
                // getAward must return a non-null collection, since isEmpty is called on it
                // directly.
                Collection award = missionBean.getAward();
                AwardDrawBean awardDrawBean = missionBean.getFinal();
                if (today_task == null && award.isEmpty() && awardDrawBean == null) {
                    missionCallback.invokeFailOnUiThread(406, "DATA_ERROR");
                } else if (award.isEmpty() && awardDrawBean == null) {
                    if (today_task == null) {
                        missionCallback.invokeFailOnUiThread(406, "DATA_ERROR");
                    } else {
                        UserSignResponse userSignResponse = new UserSignResponse();
                        userSignResponse.setUserDaySignMission(signMission);
                        List<UserGift> giftList = userSignResponse.getGiftList();
                        UserGift userGift = new UserGift();
                        userGift.setTitle(today_task.getTitle());
                        Defaults9.Companion.getClass();
                        // The subtitle goes through SubTitleFormatter, while the title is copied
                        // unchanged.
                        userGift.setSubTitle(SubTitleFormatter.format(today_task.getSubTitle()));
                        userGift.setClickType(GiftClickType.NONE);
                        giftList.add(userGift);
                        missionCallback.invokeSuccessThisThread(userSignResponse);
                    }
                } else {
                    // Example: two awards and a non-null final draw give three gifts, the two
                    // awards in list order followed by the final draw.
                    List awards = missionBean.getAward();
                    // The list is presized to the award count, because awards is a collection
                    // whose size is known.
                    ArrayList awardGifts = new ArrayList(CollectionsKt.collectionSizeOrDefault(awards, 10));
                    Iterator awardIterator = awards.iterator();
                    while (awardIterator.hasNext()) {
                        awardGifts.add(UserActiveService.transAwardBeanToUserGift(activeService, (AwardDrawBean) awardIterator.next()));
                    }
                    ArrayList allGifts = new ArrayList();
                    allGifts.addAll(awardGifts);
                    if (awardDrawBean != null) {
                        allGifts.add(UserActiveService.transAwardBeanToUserGift(activeService, awardDrawBean));
                    }
                    UserSignResponse signResponse = new UserSignResponse();
                    signResponse.setUserDaySignMission(signMission);
                    signResponse.getGiftList().addAll(allGifts);
                    missionCallback.invokeSuccessThisThread(signResponse);
                }
                return unit;
            // Kind 21 runs after the advice image upload. It submits the advice text with the
            // uploaded image address, sending success to CaseDispatcher variant 19 and failure to
            // DispatchLambda6 variant 26, each with the image file and activity.
            case 21:
                String content = (String) first;
                File adviceImage = (File) second;
                UserAdviceActivity adviceActivity = (UserAdviceActivity) third;
                FileUploadResult uploadResult = (FileUploadResult) obj;
                APIContext.Companion apiCompanion = APIContext.Companion;
                MsgApi msgApi = apiCompanion.msgApi();
                String img = uploadResult.getImg();
                // A null image address fails here with NullPointerException before any advice is
                // sent.
                Intrinsics.checkNotNullExpressionValue(img, "getImg(...)");
                msgApi.commitAdvice(content, img).onSuccess(new CaseDispatcher(adviceImage, 19, adviceActivity)).onFail(new DispatchLambda6(adviceImage, 26, adviceActivity)).execute();
                return unit;
            // Kind 22 handles a tap carrying an id. In select mode it only passes the id to
            // selectScript. Otherwise tab 0 searches stage drafts by script id and loads the play
            // script, and any other tab searches dramas by work id and opens the drama.
            case 22:
                UserFragment userFragment = (UserFragment) first;
                ObservableState selectMode = (ObservableState) second;
                ObservableState selectTab = (ObservableState) third;
                long longValue = ((Long) obj).longValue();
                if (!((Boolean) selectMode.getValue()).booleanValue()) {
                    if (((Number) selectTab.getValue()).intValue() == 0) {
                        MineViewModel mineViewModel = userFragment.mineViewModel;
                        // Reading the late-initialized view model before it is set throws
                        // UninitializedPropertyAccessException; the same check repeats in the
                        // other two branches.
                        if (mineViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                            throw null;
                        }
                        // obj is reused as the search cursor: the loop stops at the first draft
                        // whose script id matches, or leaves obj null when none does, and then
                        // nothing is loaded.
                        Iterator draftIterator = mineViewModel.stageDrafts.iterator();
                        while (true) {
                            if (draftIterator.hasNext()) {
                                obj = draftIterator.next();
                                if (((StageDraftInfo) obj).getScriptId() == longValue) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        StageDraftInfo stageDraftInfo = (StageDraftInfo) obj;
                        if (stageDraftInfo != null) {
                            new PlayScriptLoadTask(ServiceLocator.getDraftPlayScriptService(), stageDraftInfo.getScriptId()).onSuccess(new ResultCallback(userFragment, 2)).execute();
                        }
                    } else {
                        MineViewModel dramaViewModel = userFragment.mineViewModel;
                        if (dramaViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                            throw null;
                        }
                        // This is the same first-match search over dramas by work id; with no
                        // match, nothing opens.
                        Iterator dramaIterator = dramaViewModel.dramas.iterator();
                        while (true) {
                            if (dramaIterator.hasNext()) {
                                obj = dramaIterator.next();
                                if (((DramaInfo) obj).getWork_id() == longValue) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        DramaInfo dramaInfo = (DramaInfo) obj;
                        if (dramaInfo != null) {
                            DramaNavigatorCompanion navigatorCompanion = DramaNavigator.Companion;
                            FragmentActivity requireActivity = userFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            navigatorCompanion.getClass();
                            DramaNavigatorCompanion.open(requireActivity, dramaInfo);
                        }
                    }
                } else {
                    MineViewModel selectViewModel = userFragment.mineViewModel;
                    if (selectViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mineViewModel");
                        throw null;
                    }
                    // In select mode the id is not looked up in either list before it is passed
                    // on.
                    selectViewModel.selectScript(longValue);
                }
                return unit;
            // Any other kind runs the payment branch. An empty or null prepay id shows a toast and
            // reports false. Otherwise the payment is launched with the seven trade fields keyed
            // by name.
            default:
                Activity payActivity = (Activity) first;
                TwoArgInvoker payCallback = (TwoArgInvoker) second;
                Function0 onFailed = (Function0) third;
                WechatTradeResult tradeResult = (WechatTradeResult) obj;
                Intrinsics.checkNotNullParameter(tradeResult, "it");
                // onFailed runs on every path of this branch, after the callback or the
                // registration, whether or not the payment succeeded.
                if (!TextUtils.isEmpty(tradeResult.getPrepayId())) {
                    CompanionHolder9.Companion.getClass();
                    Intrinsics.checkNotNullParameter(payActivity, "activity");
                    PayResult payResult = PayChannelLauncher.launchPayment(payActivity, "WeChat", MapUtils.ofEntries(new KeyValuePair[]{new KeyValuePair("appid", tradeResult.getAppid()), new KeyValuePair("mchid", tradeResult.getMchid()), new KeyValuePair("prepayId", tradeResult.getPrepayId()), new KeyValuePair("packageValue", tradeResult.getPackageValue()), new KeyValuePair("noncestr", tradeResult.getNonceStr()), new KeyValuePair("timestamp", tradeResult.getTimestamp()), new KeyValuePair("sign", tradeResult.getSign())}));
                    // On immediate success the payload goes straight to the callback with a null
                    // second argument.
                    if (payResult.success) {
                        payCallback.invoke(payResult.payload, null);
                        onFailed.invoke();
                    } else {
                        // The result arrives later through the registered prepay id
                        SessionLogRegistry.Companion.register(tradeResult.getPrepayId(), new WechatPayCallback(tradeResult, payCallback, payActivity));
                        onFailed.invoke();
                    }
                } else {
                    ToastUtils.showMessage(payActivity, "Request WxChat prepare fail!");
                    payCallback.invoke(Boolean.FALSE, null);
                    onFailed.invoke();
                }
                return unit;
        }
    }

    /**
     * The first argument is stored in second and the second argument in first; the chaining kinds
     * 1, 2 and 4 read their captures in that order.
     */
    public TaskCallback(Object second, Object first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Stores the arguments in their given order; the boolean is not read.
     */
    public TaskCallback(Object first, Object second, Object third, int kind, boolean z) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always builds kind 0; the long argument is not stored.
     */
    public TaskCallback(long j, String str, SceneDraftBuilder sceneDraftBuilder, DraftLoadTask draftLoadTask) {
        this.kind = 0;
        this.first = str;
        this.second = sceneDraftBuilder;
        this.third = draftLoadTask;
    }

    /**
     * Always builds kind 11; the int argument is not stored.
     */
    public TaskCallback(BooleanHolder result, PayWaySelector callback, AlertDialog2 dialog, int i) {
        this.kind = 11;
        this.first = result;
        this.second = callback;
        this.third = dialog;
    }
}

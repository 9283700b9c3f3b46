/*
 * Routes a single-argument callback to one of many unrelated behaviours, picked by an integer
 * opcode and a captured receiver that are both fixed when the object is built. invoke switches on
 * the opcode, casts the receiver and the argument to the types that branch expects, and then
 * either delegates to a helper on another class or does the work inline. The inline work includes
 * updating view-model state, showing toasts, saving a voice setting, posting work to schedulers or
 * coroutines, and building a list of sign-in days from a mission response. Every branch expects
 * its own receiver and argument types, so a mismatched pair fails with a ClassCastException when
 * invoke runs.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.basics.service.third.imageloader.ImageLoader;
import com.alnedex.android.direct.service.api.bone.user.UserUploadBoneAPI$queryUserUploadBone$2;
import com.alnedex.android.direct.service.api.bone.user.UserUploadBoneAPI$queryUserUploadBonePage$1;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.direct.service.api.user.pay.UserPayAPI$queryPayWay$1;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;
import com.alnedex.android.direct.service.bean.FileUploadResult;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.bean.SquarePageBoneMaterialElementWithUserOnApi;
import com.alnedex.android.direct.service.bean.WorkPublishInfo;
import com.alnedex.android.direct.service.bean.user.AwardInfoBean;
import com.alnedex.android.direct.service.bean.user.MissionBean;
import com.alnedex.android.direct.service.bean.user.MissionInfoBean;
import com.alnedex.android.direct.service.bean.user.TodayExcutekBean;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDay;
import com.alnedex.android.direct.service.bean.user.active.sign.UserSignDayCreator;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.alnedex.android.page.user.ui.login.UserSettingActivity;
import com.alnedex.android.page.user.ui.sweep.SweepActivity;
import com.alnedex.android.page.user.user.UserDraftActivity;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.selvinor.three.worker.OnTextTransformResultListener;
import com.selvinor.three.worker.TextAudioWorker;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.TwoDimenSceneFragment;
import com.brinotia.threedimen.fragment.TwoDimenSceneTypeFragment;
import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTabFragment;
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectTypeFragment;
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment;
import com.brinotia.threedimen.fragment.transition.TransitionTypeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.TreeJsonEncoderKt;
import kotlinx.serialization.modules.SerializersModuleCollector;

import org.slf4j.Logger;

/**
 * Each instance holds one behaviour only. Holders call invoke with the value they produced, such
 * as an API result, a clicked View or a selected item.
 */
public final class DispatchingCallback implements UnaryFunction {
    /**
     * Selects the switch branch in invoke. Opcodes 0 to 28 have dedicated cases, and any other
     * value falls through to the default phone-binding branch.
     */
    public final int opcode;
    /**
     * Cast inside invoke to whatever type the opcode's branch needs, so its runtime type must
     * match the opcode.
     */
    public final Object receiver;

    /**
     * Fixes opcode 22, the sign-in-day builder. Only apiRequest is stored, and it later receives
     * either the success result or the failure.
     */
    public DispatchingCallback(UserActiveService userActiveService, ApiRequest apiRequest) {
        this.opcode = 22;
        this.receiver = apiRequest;
    }

    /**
     * Fixes opcode 7, the draft-upload success report. Only the adapter is kept; the long is not
     * stored.
     */
    public DispatchingCallback(MultiAdapter multiAdapter, long j) {
        this.opcode = 7;
        this.receiver = multiAdapter;
    }

    /**
     * General form: the caller must pair each opcode with a receiver of the type its branch casts
     * to.
     */
    public DispatchingCallback(Object obj, int i) {
        this.opcode = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object argument) {
        String value;
        Object arg = argument;
        switch (this.opcode) {
            case 0:
                return SceneTypeFragment.onAlbumListLoaded((SceneTypeFragment) this.receiver, (AlbumRecomRespOnApi) arg);
            case 1:
                // The argument is only checked for null and then ignored; the result comes from
                // calling the receiver with no arguments.
                Intrinsics.checkNotNullParameter(arg, "it");
                return ((NullaryFunction) this.receiver).invoke();
            case 2:
                return SerializersModuleCollector.a((KSerializer) this.receiver, (List) arg);
            case 3:
                DiscoveryViewController discoveryViewController = (DiscoveryViewController) this.receiver;
                List list = (List) arg;
                Intrinsics.checkNotNullParameter(list, "it");
                DispatcherSet dispatcherSet = DispatcherSet.INSTANCE;
                DispatcherHandle dispatcher = CoroutineDispatchers.shared;
                // The list and controller are handed to a coroutine block on the main dispatcher,
                // so invoke returns before that block has run.
                CoroutineLauncher.launch(dispatcherSet, MainDispatchers.dispatcher, new ListCoroutineBlock(list, discoveryViewController, null, 6), 2);
                return Unit.INSTANCE;
            case 4:
                CanvasStyleViewModel canvasStyleViewModel = (CanvasStyleViewModel) this.receiver;
                List labels = (List) arg;
                Logger log = CanvasStyleViewModel.LOG;
                LogUtils.logWithCount("requestCanvasStyleLabel success list:", labels.size(), log);
                // The label list is updated before the loaded flag, so anything reacting to the
                // flag already finds the new labels in place.
                canvasStyleViewModel.labelList.update(labels);
                canvasStyleViewModel.labelLoaded.update(true);
                return Unit.INSTANCE;
            case 5:
                return SpecialEffectTabFragment.onDismissRequest((SpecialEffectTabFragment) this.receiver, (View) arg);
            case 6:
                return SpecialEffectTypeFragment.dismissParentTab((SpecialEffectTypeFragment) this.receiver, (View) arg);
            case 7:
                // The upload result must be non-null, but only the success report is passed on,
                // not the result itself.
                Intrinsics.checkNotNullParameter(arg, "it");
                ComponentHost.LOG.info("Upload 3d Draft is success!");
                ((MultiAdapter) this.receiver).reportSuccess();
                return Unit.INSTANCE;
            case 8:
                ((ImageUploadListener) this.receiver).invokeSuccess(((FileUploadResult) arg).getImg());
                return Unit.INSTANCE;
            case 9:
                ((AvatarUploadListener) this.receiver).invokeSuccess(((FileUploadResult) arg).getImg());
                return Unit.INSTANCE;
            case 10:
                WorkPublishListener workPublishListener = (WorkPublishListener) this.receiver;
                // Throws a NullPointerException on a null result before the cast, so the listener
                // never sees null.
                Intrinsics.checkNotNull(arg);
                workPublishListener.invokeSuccessThisThread((WorkPublishInfo) arg);
                return Unit.INSTANCE;
            case 11:
                WorkBaseInfoResp workBaseInfoResp = (WorkBaseInfoResp) this.receiver;
                ImageView imageView = (ImageView) arg;
                Intrinsics.checkNotNullParameter(imageView, "imageView");
                // The image URL comes from the captured response, while the view comes from the
                // argument. The same instance can therefore load into several image views.
                ImageLoader.Companion.loadImage(imageView, workBaseInfoResp.getImageUrl());
                return Unit.INSTANCE;
            case 12:
                return SubtitleEditTabFragment.onDialogSubmitClick((SubtitleEditTabFragment) this.receiver, (View) arg);
            case 13:
                SweepActivity sweepActivity = (SweepActivity) this.receiver;
                String loginResult = (String) arg;
                int mode = SweepActivity.sweepMode;
                // The login string is not used; the toast is shown before finish so the message
                // comes from a still-live activity.
                ToastSink.showShortToast(sweepActivity, StringResources.getString2(R.string.login_success));
                sweepActivity.finish();
                return Unit.INSTANCE;
            case 14:
                WorkSharePresenter workSharePresenter = (WorkSharePresenter) this.receiver;
                List tagList = (List) arg;
                Intrinsics.checkNotNullParameter(tagList, "tagList");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // The tag list is wrapped together with the presenter and posted, so the presenter
                // acts on it later from the scheduler, not inside this call.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(workSharePresenter, 10, tagList);
                schedulerCompanion.getClass();
                SchedulerCompanion.post(callbackDispatcher);
                return Unit.INSTANCE;
            case 15:
                return TextAudioWorker.handleUploadResult((FileUploadResult) arg, (OnTextTransformResultListener) this.receiver);
            case 16:
                BooleanCallbackHolder booleanCallbackHolder = (BooleanCallbackHolder) this.receiver;
                Boolean checked = (Boolean) arg;
                // Dereferencing the Boolean makes a null argument fail here, even when no listener
                // is registered.
                checked.getClass();
                ValueListener listener = booleanCallbackHolder.listener;
                // The listener is optional. With none set, the toggle is accepted and nothing else
                // happens.
                if (listener != null) {
                    listener.invoke(checked);
                }
                return Unit.INSTANCE;
            case 17:
                return TransitionTypeFragment.onViewClick((TransitionTypeFragment) this.receiver, (View) arg);
            case 18:
                return TreeJsonEncoderKt.a((JsonResultRef) this.receiver, (JsonElement) arg);
            case 19:
                return TripleSerializer.a((TripleSerializer) this.receiver, (ClassSerialDescriptorBuilder) arg);
            case 20:
                return TwoDimenSceneFragment.buildTabFragments((TwoDimenSceneFragment) this.receiver, (List) arg);
            case 21:
                return TwoDimenSceneTypeFragment.handleLoadDataSuccess((TwoDimenSceneTypeFragment) this.receiver, (List) arg);
            case 22:
                BaseTask baseTask = (ApiRequest) this.receiver;
                MissionBean missionBean = (MissionBean) arg;
                Intrinsics.checkNotNullParameter(missionBean, "missionBean");
                SignInDays signInDays = null;
                UserActiveService.Companion.getClass();
                MissionInfoBean mission_info = missionBean.getMission_info();
                // The final award's condition must be an Integer, because it gives the total
                // number of days. If it or mission_info is missing, signInDays stays null and the
                // request fails with 404.
                AwardInfoBean finalAward = mission_info == null ? null : mission_info.getFinal_award();
                Object condition = finalAward == null ? null : finalAward.getCondition();
                Number number = condition instanceof Integer ? (Integer) condition : null;
                if (!(mission_info == null || number == null)) {
                    int count = mission_info.getCount();
                    ArrayList arrayList = new ArrayList();
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    // Stage awards keyed by the day they unlock on
                    for (Object stageAward : mission_info.getStage_award()) {
                        // Conditions that are not Integers are skipped, so those stage awards
                        // never appear as gift days.
                        Object stageCondition = ((AwardInfoBean) stageAward).getCondition();
                        Number stageDay = stageCondition instanceof Integer ? (Integer) stageCondition : null;
                        if (stageDay != null) {
                            linkedHashMap.put(Integer.valueOf(stageDay.intValue()), stageAward);
                        }
                    }
                    // The final award is put into the map after the stage awards, so if it unlocks
                    // on the same day as a stage award it replaces it.
                    AwardInfoBean lastAward = mission_info.getFinal_award();
                    if (lastAward != null) {
                        Object finalCondition = lastAward.getCondition();
                        Integer finalDay = finalCondition instanceof Integer ? (Integer) finalCondition : null;
                        if (finalDay != null) {
                            linkedHashMap.put(Integer.valueOf(finalDay.intValue()), lastAward);
                        }
                    }
                    int intValue = number.intValue();
                    // A total below 1 builds no days, but signInDays is still created with an
                    // empty list and reported as a success.
                    if (1 <= intValue) {
                        int day = 1;
                        while (true) {
                            // Example: count 3, total 7 and a stage award on day 3 give normal
                            // days 1, 2, 4, 5 and 6, and gifts on days 3 and 7. Days 1 to 3 are
                            // marked signed because count >= day.
                            AwardInfoBean awardInfoBean = (AwardInfoBean) linkedHashMap.get(Integer.valueOf(day));
                            if (awardInfoBean == null) {
                                arrayList.add(UserSignDayCreator.Companion.ofNormal(day, count >= day));
                            } else {
                                arrayList.add(UserSignDayCreator.Companion.ofGift(day, count >= day, awardInfoBean.getDesc(), awardInfoBean.getImg()));
                            }
                            // Testing for the last day before incrementing keeps day from ever
                            // exceeding intValue, so the loop cannot overflow even at
                            // Integer.MAX_VALUE.
                            if (day == intValue) {
                                break;
                            }
                            day++;
                        }
                    }
                    signInDays = new SignInDays();
                    TodayExcutekBean today_task = missionBean.getToday_task();
                    // Days are only made signable when today's task carries a non-empty URL;
                    // otherwise every day keeps its default state.
                    if (!(today_task == null || (value = today_task.getUrl()) == null || value.length() == 0)) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            UserSignDay userSignDay = (UserSignDay) it.next();
                            // count + 1 is the first unsigned day; with count 3 only day 4 becomes
                            // signable. If count already reaches the total, no day matches and
                            // none is marked.
                            if (userSignDay.getDayIndex() == count + 1) {
                                userSignDay.setCan_sign(true);
                                userSignDay.setClick_url(today_task.getUrl());
                            }
                        }
                    }
                    // The signed count is stored next to the list so consumers get both from one
                    // object.
                    signInDays.signCount = count;
                    signInDays.signList.addAll(arrayList);
                }
                if (signInDays != null) {
                    // The result is reported on the calling thread, both for success and for the
                    // 404 failure.
                    baseTask.invokeSuccessThisThread(signInDays);
                } else {
                    baseTask.invokeFailThisThread(404, "NOT_FOUND");
                }
                return Unit.INSTANCE;
            case 23:
                UserDraftActivity userDraftActivity = (UserDraftActivity) this.receiver;
                PlayScript playScript = (PlayScript) arg;
                Intrinsics.checkNotNullParameter(playScript, "playScript");
                // The selected script is handed to the companion-level opener together with the
                // activity as the launching context.
                DraftOpenerActions.openDraft(DraftOpenerCompanion.Companion, userDraftActivity, playScript);
                return Unit.INSTANCE;
            case 24:
                return UserPayAPI$queryPayWay$1.handleSuccess((UserPayAPI$queryPayWay$1) this.receiver, (List) arg);
            case 25:
                UserSettingActivity userSettingActivity = (UserSettingActivity) this.receiver;
                VoiceProvider voiceProvider = (VoiceProvider) arg;
                Intrinsics.checkNotNullParameter(voiceProvider, "provider");
                Context context = AppContext.get();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the provider key
                // is saved before the activity's cached state changes.
                context.getSharedPreferences("user_setting", 0).edit().putString("voice_provider", voiceProvider.key).commit();
                userSettingActivity.cacheState.setValue(voiceProvider);
                return Unit.INSTANCE;
            case 26:
                return UserUploadBoneAPI$queryUserUploadBone$2.convertAndReturn((UserUploadBoneAPI$queryUserUploadBone$2) this.receiver, (List) arg);
            case 27:
                return UserUploadBoneAPI$queryUserUploadBonePage$1.buildPageAndReturn((UserUploadBoneAPI$queryUserUploadBonePage$1) this.receiver, (SquarePageBoneMaterialElementWithUserOnApi) arg);
            case 28:
                UserWorkActivity userWorkActivity = (UserWorkActivity) this.receiver;
                List works = (List) arg;
                UserWorkCompanion userWorkCompanion = UserWorkActivity.Companion;
                DispatcherHandle workDispatcher = CoroutineDispatchers.shared;
                // Same pattern as opcode 3: the works list and activity go to a coroutine block on
                // the main dispatcher, so the list is handled after invoke returns.
                CoroutineLauncher.launch(DispatcherSet.INSTANCE, MainDispatchers.dispatcher, new ListCoroutineBlock(works, userWorkActivity, null, 7), 2);
                return Unit.INSTANCE;
            default:
                // Reached for every opcode outside 0 to 28; expects the phone-binding presenter
                // and the result of sending a code.
                BindPhonePresenter bindPhonePresenter = (BindPhonePresenter) this.receiver;
                String sendResult = (String) arg;
                // The toast is shown before the countdown starts, so it appears even when the
                // helper turns out to be missing.
                PlainToastSink.showToast(bindPhonePresenter.activity, StringResources.getString2(R.string.verification_code_has_been_sent));
                CountdownHelper countdownHelper = bindPhonePresenter.verifyCodeHelper;
                // A helper that was never set makes the branch throw Kotlin's
                // uninitialized-property exception; the following throw null is never reached.
                if (countdownHelper != null) {
                    // Disable the send button and start a 120 second countdown
                    ((TextView) countdownHelper.sendCodeView).setEnabled(false);
                    // The countdown starts at 120, and posting the first tick to the helper's
                    // handler runs it on that handler's thread.
                    countdownHelper.remainingSeconds = 120;
                    ((Handler) countdownHelper.handler).post(new CountdownTick(countdownHelper, 0));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("verifyCodeHelper");
                throw null;
        }
    }
}

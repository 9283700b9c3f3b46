/*
 * A single Function2 that routes a two-argument callback to the behaviour chosen by a kind fixed
 * at construction; target holds the object that the behaviour works on. Most kinds treat the
 * arguments as an error code and a message from a failed request. They log, show a toast or error
 * message, or hand off to a static failure handler on the target's class, then return Unit or that
 * handler's result. Kind 8 instead takes a Composer and change flags and renders a Benefit item.
 * Any kind outside 0 to 9 goes to the default branch, which expects a TaskRunnable4.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.api.bone.user.UserUploadBoneAPI$queryUserUploadBone$2;
import com.alnedex.android.direct.service.api.bone.user.UserUploadBoneAPI$queryUserUploadBonePage$1;
import com.alnedex.android.direct.service.api.user.pay.UserPayAPI$queryPayWay$1;
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity;
import com.alnedex.android.page.user.ui.login.UserInfoActivity;
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.fragment.VipTypeDialogFragment;

import java.lang.ref.WeakReference;

public final class ErrorCallbackDispatcher implements Function2 {

    /**
     * Selects the branch in invoke. The target must have the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    // Benefit targets always dispatch as case 8.
    public ErrorCallbackDispatcher(Benefit target, int i) {
        this.kind = 8;
        this.target = target;
    }

    public ErrorCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                UserInfoActivity activity = (UserInfoActivity) target;
                UserInfoActivityCompanion companion = UserInfoActivity.Companion;
                Intrinsics.checkNotNullParameter(msg, "message");
                // The loading indicator is cleared before the message is chosen, so it is hidden
                // whatever the code is.
                activity.loading.setValue(Boolean.FALSE);
                UserInfoActivity.logger.warn("requestUpdateName failed code:{} message:{}", code,msg);
                String displayMsg = null;
                // Code 505 gets the sensitive-name message; any other code, including null, gets
                // the generic failure tip.
                if (code != null && code == 505) {
                    displayMsg = activity.getResources().getString(R.string.user_info_name_sensitive_failed);
                } else {
                    displayMsg = activity.getResources().getString(R.string.alert_fail_tip);
                }

                Intrinsics.checkNotNull(displayMsg);

                Toast.makeText(activity, displayMsg, Toast.LENGTH_SHORT).show();
            }
                return Unit.INSTANCE;

            case 1: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                UserPayAPI$queryPayWay$1 callback = (UserPayAPI$queryPayWay$1) target;
                return UserPayAPI$queryPayWay$1.handleFail(callback, code, msg);
            }

            case 2: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                UserUploadBoneAPI$queryUserUploadBone$2 callback = (UserUploadBoneAPI$queryUserUploadBone$2) target;

                return UserUploadBoneAPI$queryUserUploadBone$2.reportFailure(callback, code, msg);
            }

            case 3: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                UserUploadBoneAPI$queryUserUploadBonePage$1 callback = (UserUploadBoneAPI$queryUserUploadBonePage$1) target;
                return UserUploadBoneAPI$queryUserUploadBonePage$1.reportFailure(callback, code, msg);
            }

            case 4: {
                // Unboxing to int throws NullPointerException on a null code, unlike the branches
                // that keep an Integer.
                int code = (Integer)arg1;
                String msg = (String)arg2;
                BindPhoneViewHolder presenter = (BindPhoneViewHolder) target;
                Intrinsics.checkNotNullParameter(msg, "message");

                String prefix = ResourceHelperCompanion.getString(R.string.verification_code_send_fail);
                // The text is the localized prefix, a colon, then the code; for example, code 1001
                // gives prefix + ":1001".
                String errorMsg = prefix +":"+code;

                BindPhoneActivity activity = presenter.activity;
                ToastHelperCompanion.showErrorMessage(activity, errorMsg);
            }
                return Unit.INSTANCE;

            case 5: {
                ((Integer)arg1).intValue();
                String msg = (String)arg2;
                LightPlayFragment2 fragment = (LightPlayFragment2)target;
                LightPlayFragment2Companion companion = LightPlayFragment2.Companion;
                Intrinsics.checkNotNullParameter(msg, "message");
            }
                return Unit.INSTANCE;

            case 6: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                VideoDetailPresenter presenter = (VideoDetailPresenter)target;
                Intrinsics.checkNotNullParameter(msg, "message");

                FragmentActivity activity = presenter.activity;
                // Neither the code nor the message is shown; the user only sees the fixed
                // purchase-failure tip.
                ToastHelperCompanion.showMessage(activity,
                        ResourceHelperCompanion.getString(R.string.buy_fail_tip));
            }
                return Unit.INSTANCE;

            case 7: {
                int code = (Integer)arg1;
                String msg = (String)arg2;
                RequestPresenter presenter = (RequestPresenter)target;

                Intrinsics.checkNotNullParameter(msg, "message");
                RequestPresenter.logger.info("code " + code + " msg " + msg + " ");
                // Further handling is posted to the UI thread as LambdaDispatcher kind 21 instead
                // of running on the calling thread.
                UiThreadCompanion.post(new LambdaDispatcher(presenter, 21));
            }
                return Unit.INSTANCE;

            case 8: {
                Composer composer = (Composer)arg1;
                Integer changed = (Integer)arg2;
                Benefit benefit = (Benefit)target;
                // The incoming changed value is not used; the flags for this call are rebuilt from
                // 1.
                PurchaseComponentsKt.BenefitItem(benefit, composer, RecomposeScopeImplKt.updateChangedFlags(1));

            }
                return Unit.INSTANCE;

            case 9: {
                Integer code = (Integer)arg1;
                String msg = (String)arg2;
                VipTypeDialogFragment presenter = (VipTypeDialogFragment)target;
                return VipTypeDialogFragment.onLoadError(presenter, code, msg);
            }

            default: {
                int code = (Integer)arg1;
                String msg = (String)arg2;
                TaskRunnable4 task = (TaskRunnable4) target;
                Intrinsics.checkNotNullParameter(msg, "message");

                LightWorkShareActivity.logger.info("后台任务WorkSharePublishTask onFail：" + msg);

                // The payload is a WeakReference. If its referent is gone or is not a
                // WorkShareView, ActionSupplier(22) is posted instead of the activity callback.
                Object activity = ((WeakReference) task.payload).get();
                WorkShareView view =  (activity  instanceof WorkShareView) ?  (WorkShareView) activity:  null;
                if (view == null) {
                    UiThreadCompanion.post(new ActionSupplier(22));
                } else {
                    // Assumes that every WorkShareView reaching this point is a
                    // LightWorkShareActivity; the code and message go to it through
                    // DelayedCallback kind 15 on the UI thread.
                    LightWorkShareActivity activity1 = (LightWorkShareActivity) view;
                    UiThreadCompanion.post(new DelayedCallback(code, activity1, msg, 15));
                }
                return Unit.INSTANCE;
            }
        }
    }
}

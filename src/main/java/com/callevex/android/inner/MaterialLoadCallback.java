/*
 * Handles the result of a material load for one of two activities, chosen by kind. Kind 0 forwards
 * a String result to Ai2dShowActivity.handleLoadResult. Any other kind checks a
 * ThreeDimenAIPreMaterialInfoResp and shows an error toast when fewer than two roles came back.
 * Otherwise it builds two SimpleRole values and dispatches a start action for
 * ThreeDimenAITalkStartActivity.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIPreMaterialInfoResp;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.brinotia.pieces.R;
import com.brinotia.threedimen.Ai2dShowActivity;

import java.util.ArrayList;

public final class MaterialLoadCallback implements SingleArgInvoker {
    public final int kind;
    public final AppCommonActivity activity;
    /**
     * Chooses the error path. True shows the network message and closes the activity; false shows
     * the retry message and keeps the activity open.
     */
    public final boolean finishOnError;

    /**
     * Arguments arrive as flag, activity, kind. The activity must be the subclass that kind
     * expects, because invoke casts it without checking.
     */
    public MaterialLoadCallback(boolean z, AppCommonActivity activity, int id) {
        this.kind = id;
        this.finishOnError = z;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        AppCommonActivity activity = this.activity;
        boolean z = this.finishOnError;
        switch (i) {
            case 0:
                // p0 must be a String here, or the cast throws ClassCastException.
                return Ai2dShowActivity.handleLoadResult(z, (Ai2dShowActivity) activity, (String) p0);
            default:
                ThreeDimenAITalkStartActivity threeDimenAITalkStartActivity = (ThreeDimenAITalkStartActivity) activity;
                ThreeDimenAIPreMaterialInfoResp threeDimenAIPreMaterialInfoResp = (ThreeDimenAIPreMaterialInfoResp) p0;
                TalkStartCompanion companion = ThreeDimenAITalkStartActivity.Companion;
                Intrinsics.checkNotNullParameter(threeDimenAIPreMaterialInfoResp, "resp");
                // At least two roles are needed. For example, a response with one role takes this
                // branch, and a response with three uses only the first two.
                if (threeDimenAIPreMaterialInfoResp.getRole().size() < 2) {
                    if (z) {
                        ToastHelperKt toast = ToastHandlerCompanion.Companion;
                        ResourceHelper.Companion.getClass();
                        String message = ResourceHelperCompanion.getString(R.string.ai_talk_material_load_error_check_network);
                        toast.getClass();
                        ToastHelperKt.showLongToast(threeDimenAITalkStartActivity, message);
                        threeDimenAITalkStartActivity.finish();
                    } else {
                        ToastHelperKt toast = ToastHandlerCompanion.Companion;
                        ResourceHelper.Companion.getClass();
                        String message = ResourceHelperCompanion.getString(R.string.ai_talk_material_load_error_retry);
                        toast.getClass();
                        ToastHelperKt.showLongToast(threeDimenAITalkStartActivity, message);
                    }
                } else {
                    // Only the first two roles are converted. Each SimpleRole gets the role id in
                    // its first two slots, then its icon URL, false, and its name.
                    Iterable<ThreeDimenMaterialInfoResp> subList = threeDimenAIPreMaterialInfoResp.getRole().subList(0, 2);
                    ArrayList roles =
                            new ArrayList(ListUtilsKt.sizeOrDefault(subList, 10));
                    for (ThreeDimenMaterialInfoResp resp : subList) {
                        roles.add(new SimpleRole(resp.getId(), resp.getId(), resp.getIconUrl(), false, resp.getName()));
                    }
                    TaskDispatcherCompanion dispatcher = TaskDispatcher.Companion;
                    // The activity, the two roles and the full response are captured in one action
                    // and handed to the dispatcher instead of running here.
                    DelegatingFunction2 startAction = new DelegatingFunction2(
                            threeDimenAITalkStartActivity,
                            roles, threeDimenAIPreMaterialInfoResp);
                    dispatcher.getClass();
                    TaskDispatcherCompanion.dispatch(startAction);
                }
                return Unit.INSTANCE;
        }
    }
}

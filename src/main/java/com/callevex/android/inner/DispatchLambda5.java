/*
 * One Function2 class stands in for six different two-argument callbacks, and the kind field picks
 * which one runs. Kinds 0 to 4 are render callbacks. Each casts target to its own type, treats the
 * first argument as a Composer and the second as an Integer, and passes target, flag, the composer
 * and an IntUtils.tag value to one render function. Any other kind is a listener on
 * ThreeDimenAITalkStartActivity. It schedules an ActivityTask and, when flag is set, shows a
 * network-error toast and closes the activity.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.alnedex.android.direct.service.bean.user.mission.NewMissionInfoBean;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;
import com.brinotia.pieces.R;

public final class DispatchLambda5 implements Function2 {
    /**
     * Selects the branch of invoke; only 0 to 4 have their own branch, and every other value,
     * including 5, runs the activity branch.
     */
    public final int kind;
    /**
     * Cast per kind: AITemplateItemState for 0, TemplateState for 1, Bitmap for 2,
     * NewMissionInfoBean for 3, Function0 for 4, the activity otherwise; a mismatched target
     * throws ClassCastException only when invoke runs.
     */
    public final Object target;
    public final boolean flag;

    /**
     * General constructor: the caller must pair kind with a target of the type that branch casts
     * to; the int before kind is ignored.
     */
    public DispatchLambda5(Object target, boolean flag, int unused, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixes kind 4, so target is the Function0 handed to ContentRenderer.render.
     */
    public DispatchLambda5(boolean flag, int unused, Function0 target) {
        this.kind = 4;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Fixes kind 5, the default branch that schedules work on the activity and may finish it.
     */
    public DispatchLambda5(boolean flag, ThreeDimenAITalkStartActivity target) {
        this.kind = 5;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object view, Object position) {
        switch (this.kind) {
            case 0: {
                AITemplateItemState item = (AITemplateItemState) this.target;
                Composer composer = (Composer) view;
                ((Integer) position).getClass();
                // The getClass call above only forces the cast and null check of the second
                // argument; its value is not passed on, and this branch alone uses tag 49 where
                // the others use 1.
                vc3.a(item, this.flag, composer, IntUtils.tag(49));
                return Unit.INSTANCE;
            }
            case 1: {
                TemplateState template = (TemplateState) this.target;
                Composer composer2 = (Composer) view;
                ((Integer) position).getClass();
                CollectionsUtil.renderList(template, this.flag, composer2, IntUtils.tag(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) this.target;
                Composer composer3 = (Composer) view;
                ((Integer) position).getClass();
                UiUtils.LauncherImage(bitmap, this.flag, composer3, IntUtils.tag(1));
                return Unit.INSTANCE;
            }
            case 3: {
                NewMissionInfoBean mission = (NewMissionInfoBean) this.target;
                Composer composer4 = (Composer) view;
                ((Integer) position).getClass();
                IntUtils.renderMission(mission, this.flag, composer4, IntUtils.tag(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 producer = (Function0) this.target;
                Composer composer5 = (Composer) view;
                ((Integer) position).getClass();
                ContentRenderer.render(this.flag, producer, composer5, IntUtils.tag(1));
                return Unit.INSTANCE;
            }
            default: {
                // The argument roles are reversed here: the first is an Integer that is only cast
                // and null-checked, and the second a String that must be non-null but is otherwise
                // ignored.
                ThreeDimenAITalkStartActivity activity = (ThreeDimenAITalkStartActivity) this.target;
                ((Integer) view).getClass();
                String unusedText = (String) position;
                EmptyHolder9 emptyHolder9 = ThreeDimenAITalkStartActivity.Companion;
                // A null second argument throws here, before anything is scheduled.
                Intrinsics.checkNotNullParameter(unusedText, "<unused var>");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // The task is scheduled on every call, before flag is tested, so it is queued even
                // when the activity is finished just below.
                ActivityTask activityTask = new ActivityTask(activity, 0);
                schedulerCompanion.getClass();
                SchedulerCompanion.schedule(activityTask);
                // With flag set, the user sees a long toast with the network-load error text and
                // the activity is finished; with flag clear the call only schedules the task.
                if (this.flag) {
                    ToastHelperKt toastHelperKt = ToastHandlerCompanion.Companion;
                    ResourceHelper.Companion.getClass();
                    String string2 = ResourceUtils2.getString2(R.string.ai_talk_material_load_error_check_network);
                    toastHelperKt.getClass();
                    ToastHelperKt.showLongToast(activity, string2);
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

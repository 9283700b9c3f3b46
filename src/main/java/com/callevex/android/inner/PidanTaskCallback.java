/*
 * Two-argument callback for PidanTaskActivity that receives an Integer code and a String message.
 * A fixed case index chooses the reaction: a toast, a log line plus state updates, or a log line
 * plus a call back into the activity. Each case throws if the message is null, and each returns
 * Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import com.alnedex.android.page.user.user.PidanTaskActivity;
import com.brinotia.pieces.R;

public final class PidanTaskCallback implements jo2 {
    public final int caseIndex;
    public final PidanTaskActivity activity;

    public PidanTaskCallback(PidanTaskActivity pidanTaskActivity, int i) {
        this.caseIndex = i;
        this.activity = pidanTaskActivity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        PidanTaskActivity pidanTaskActivity = this.activity;
        Integer num = (Integer) p0;
        // num.intValue() runs in every case, even where the result is unused, so a null code
        // throws there.
        switch (i) {
            case 0:
                num.intValue();
                String message = (String) p1;
                Intrinsics.checkNotNullParameter(message, "message");
                // When d77.H0 returns true for the message, the pidan_task_execute_failed string
                // replaces it. Duration 0 is Toast.LENGTH_SHORT.
                if (d77.H0(message)) {
                    message = ResourceHelper.Companion.getString(R.string.pidan_task_execute_failed);
                }
                Toast.makeText(pidanTaskActivity, message, 0).show();
                return unit;
            // Case 1 logs the activity's channel b together with the code and message. It then
            // posts an eh5 built from them to d and false to e.
            case 1:
                int code = num.intValue();
                String message2 = (String) p1;
                Intrinsics.checkNotNullParameter(message2, "message");
                PidanTaskActivity.g.info("PidanTaskActivity missionInfoList fail channel:{} code:{} message:{}", pidanTaskActivity.b, num, message2);
                pidanTaskActivity.d.setValue(new eh5(code, message2));
                pidanTaskActivity.e.setValue(Boolean.FALSE);
                return unit;
            // Case 2 logs the code and message and then calls g(false) on the activity.
            case 2:
                num.intValue();
                String message3 = (String) p1;
                Intrinsics.checkNotNullParameter(message3, "message");
                PidanTaskActivity.g.info("PidanTaskActivity missionDraw fail code:{} message:{}", num, message3);
                pidanTaskActivity.g(false);
                return unit;
            // Case 3 and every higher index show the message unchanged through ToastUtils, with no
            // fallback text.
            case 3:
                num.intValue();
                String message4 = (String) p1;
                Intrinsics.checkNotNullParameter(message4, "message");
                ToastUtils.Companion.showToast(pidanTaskActivity, message4);
                return unit;
            default:
                num.intValue();
                String message5 = (String) p1;
                Intrinsics.checkNotNullParameter(message5, "message");
                ToastUtils.Companion.showToast(pidanTaskActivity, message5);
                return unit;
        }
    }
}

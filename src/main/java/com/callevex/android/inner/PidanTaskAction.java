/*
 * No-argument action whose kind selects what happens: 0 hides the activity's panel, 1 navigates to
 * the recharge route, and every other kind opens the detail list route. It returns Unit in all
 * cases.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.alnedex.android.page.user.user.PidanTaskActivity;

public final class PidanTaskAction implements Function0 {
    public final int kind;
    public final PidanTaskActivity activity;

    public PidanTaskAction(PidanTaskActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched, so any other value, for example 2 or -1, falls to the detail
        // list navigation.
        switch (kind) {
            case 0:
                activity.setPanelVisible(false);
                break;
            case 1:
                RouterCompanion.router.navigate(activity, "/user/pegg/recharge");
                break;
            default:
                RouterCompanion.router.navigate(activity, "/user/pidandetaillist");
                break;
        }
        return Unit.INSTANCE;
    }
}

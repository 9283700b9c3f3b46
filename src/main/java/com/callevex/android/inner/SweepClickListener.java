/*
 * Click listener for the sweep screen, with the action fixed at construction. Action 0 submits the
 * activity's qrCode to the login API's qrCodeBind call and executes it, with success and failure
 * callbacks bound to the activity. Action 1, like every other value, finishes the activity.
 */
package com.callevex.android.inner;

import android.view.View;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.page.user.ui.sweep.SweepActivity;

public final class SweepClickListener implements View.OnClickListener {
    public final int action;
    public final SweepActivity activity;

    public SweepClickListener(SweepActivity sweepActivity, int i) {
        this.action = i;
        this.activity = sweepActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SweepActivity activity = this.activity;
        switch (i) {
            case 0:
                int i1 = SweepActivity.STATE;
                APIContext.Companion.login().qrCodeBind(activity.qrCode).onSuccess(new DispatchingCallback(activity, 13)).onFail(new LambdaDispatcher2(activity, 12)).execute();
                break;
            case 1:
                int i2 = SweepActivity.STATE;
                activity.finish();
                break;
            default:
                int i3 = SweepActivity.STATE;
                activity.finish();
                break;
        }
    }
}

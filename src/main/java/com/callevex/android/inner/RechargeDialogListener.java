/*
 * Dialog button handler for AISkitTextActivity. Button index 1 opens the recharge route, and every
 * click dismisses the dialog whatever its index.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

public final class RechargeDialogListener implements DialogButtonListener {
    public final AISkitTextActivity activity;

    public RechargeDialogListener(AISkitTextActivity aISkitTextActivity) {
        this.activity = aISkitTextActivity;
    }

    @Override
    public void onClickButton(int index, Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Any index other than 1 only closes the dialog.
        if (index == 1) {
            RouterCompanion.instance.navigate(this.activity, "/user/pegg/recharge");
        }
        // The dismiss runs after navigation is requested, in both cases.
        dialog.dismiss();
    }
}

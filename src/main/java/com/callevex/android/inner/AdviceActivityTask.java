/*
 * Runnable that ends a pending submission on the user advice screen, choosing one of three
 * outcomes by the kind passed at construction. Kinds 0 and 1 report a network failure with a
 * toast, for the file upload and for the advice text respectively. Any other kind counts as
 * success: it clears the form state and closes the screen.
 */
package com.callevex.android.inner;

import com.alnedex.android.page.user.ui.login.UserAdviceActivity;
import com.brinotia.pieces.R;

public final class AdviceActivityTask implements Runnable {

    public final int kind;
    public final UserAdviceActivity activity;

    public AdviceActivityTask(UserAdviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        UserAdviceActivity activity = this.activity;
        // Every branch turns loading off first, so the progress state ends whichever outcome
        // occurs.
        switch (kind) {
            case 0: {
                UserAdviceCompanion companion = UserAdviceActivity.Companion;
                activity.setLoading(false);
                ToastUtils toastCompanion = ToastHost.Companion;
                ResourceHelper.Companion.getClass();
                String message = ResourceUtils2.getString2(R.string.file_upload_fail_please_check_net);
                toastCompanion.getClass();
                ToastUtils.showMessage(activity, message);
                return;
            }
            case 1: {
                UserAdviceCompanion companion = UserAdviceActivity.Companion;
                activity.setLoading(false);
                ToastUtils toastCompanion = ToastHost.Companion;
                ResourceHelper.Companion.getClass();
                String message = ResourceUtils2.getString2(R.string.advice_fail_please_check_net);
                toastCompanion.getClass();
                ToastUtils.showMessage(activity, message);
                return;
            }
            default: {
                UserAdviceCompanion companion = UserAdviceActivity.Companion;
                activity.setLoading(false);
                // Hint text and pending result are reset before finish() so the screen's
                // observable state no longer holds the submitted values.
                activity.hintText.setValue("");
                activity.pendingResult.setValue(null);
                activity.finish();
                return;
            }
        }
    }
}

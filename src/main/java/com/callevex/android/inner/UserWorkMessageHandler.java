/*
 * Two-argument callback bound to a UserWorkActivity that takes an Integer and a String message.
 * The generic invoke casts and unboxes its arguments and passes them to the typed invoke, which
 * branches on action. Action 0 shows a toast that joins the delete_failed string and the message
 * with a space. Any other action launches a PayTask2 through CoroutineLauncher with the number,
 * the message and the activity. Both branches return Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.user.user.UserWorkActivity;
import com.brinotia.pieces.R;

public final class UserWorkMessageHandler implements TwoArgInvoker {
    public final int action;
    public final UserWorkActivity activity;

    public UserWorkMessageHandler(UserWorkActivity userWorkActivity, int action) {
        this.action = action;
        this.activity = userWorkActivity;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.action) {
            case 0:
                // A first argument that is not an Integer, or a second that is not a String, fails
                // with ClassCastException. A null first argument throws NullPointerException on
                // unboxing.
                return invoke(((Integer) first).intValue(), (String) second);
            default:
                return invoke(((Integer) first).intValue(), (String) second);
        }
    }

    public Unit invoke(int value, final String message) {
        switch (this.action) {
            case 0:
                final UserWorkActivity userWorkActivity = this.activity;
                UserWorkCompanion userWorkCompanion = UserWorkActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                ToastUtils toastUtils = ToastHelper.Companion;
                ResourceHelper.Companion.getClass();
                // Example: the message "timeout" gives the delete_failed text, a space, then
                // "timeout".
                String text = ResourceUtils2.getString(R.string.delete_failed) + " " + message;
                toastUtils.getClass();
                ToastUtils.showMessage(userWorkActivity, text);
                break;
            default:
                final int number = value;
                final UserWorkActivity userWorkActivity2 = this.activity;
                UserWorkCompanion userWorkCompanion2 = UserWorkActivity.Companion;
                Intrinsics.checkNotNullParameter(message, "message");
                // The PayTask2 is built with a null final argument and launched on IoDispatcher.
                CoroutineLauncher.launch(DispatcherSet.INSTANCE, IoDispatcher.INSTANCE, new PayTask2(number, message, userWorkActivity2, null), 2);
                break;
        }
        return Unit.INSTANCE;
    }
}

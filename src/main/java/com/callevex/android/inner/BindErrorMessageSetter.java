/*
 * Writes one of three bind-failure messages into the message view of the controller's binding,
 * choosing the text by the mode fixed at construction. It runs as a Kotlin no-argument function
 * and returns Unit, so a caller can hold it and run it later.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.widget.TextView;

import com.brinotia.pieces.R;

public final class BindErrorMessageSetter implements Function0 {
    public final int mode;
    public final BindPhoneController controller;

    public BindErrorMessageSetter(BindPhoneController bindPhoneController, int i) {
        this.mode = i;
        this.controller = bindPhoneController;
    }

    @Override
    public final Object invoke() {
        // Mode 0 shows the user-not-exist text and mode 1 the bound-by-another-account text; every
        // other value, negatives included, falls back to the generic phone bind failure.
        switch (this.mode) {
            case 0:
                {
                    String string2 = AppStringsCompanion.getString(R.string.user_not_exist);
                    ((TextView) ((SignDayPanel) controller.binding).messageView).setText(string2);
                    break;
                }
            case 1:
                {
                    String string2 = AppStringsCompanion.getString(R.string.bind_fail_for_bind_by_other);
                    ((TextView) ((SignDayPanel) controller.binding).messageView).setText(string2);
                    break;
                }
            default:
                {
                    String string2 = AppStringsCompanion.getString(R.string.phone_bind_fail);
                    ((TextView) ((SignDayPanel) controller.binding).messageView).setText(string2);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

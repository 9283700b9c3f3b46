/*
 * Function0 that, when invoked, calls AboutActivity.handleAction on the stored activity with a
 * code remapped from the stored action and returns Unit, so one class can serve several
 * no-argument callbacks.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.page.user.ui.about.AboutActivity;
import kotlin.jvm.functions.Function0;

public final class AboutActivityAction implements Function0 {
    public final AboutActivity activity;
    public final int action;

    public AboutActivityAction(final AboutActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Mapping: 0 passes 1, 1 passes 0, 2 passes 3, and any other value, negatives included,
        // passes 4.
        switch (this.action) {
            case 0: {
                AboutActivity.handleAction(this.activity, 1);
                break;
            }
            case 1: {
                AboutActivity.handleAction(this.activity, 0);
                break;
            }
            case 2: {
                AboutActivity.handleAction(this.activity, 3);
                break;
            }
            default: {
                AboutActivity.handleAction(this.activity, 4);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a PayConfirmDialog's dismissal as a Function0; the chosen constructor sets mode, and
 * either mode dismisses the dialog and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DismissDialogTask implements Function0 {
    public final int mode;
    public final PayConfirmDialog dialog;

    public DismissDialogTask(ActionSupplier supplier, PayConfirmDialog dialog) {
        this.mode = 0;
        this.dialog = dialog;
    }

    public DismissDialogTask(PayConfirmDialog dialog) {
        this.mode = 1;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Mode 0 reads PayWayChooser.Companion before dismissing; mode 1 skips that read.
                EmptyMarkerC2 emptyMarkerC2 = PayWayChooser.Companion;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }

}

/*
 * A one-argument callback that sends a view click to one of two presenter actions and then
 * dismisses the dialog. The index fixed at construction picks which action runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

public final class ClickDismissAction implements Function1 {
    public final int index;
    public final ThreeDimenClickCallback presenter;
    public final AlertDialog2 dialog;

    public ClickDismissAction(ThreeDimenClickCallback threeDimenClickCallback, AlertDialog2 alertDialog2, int i) {
        this.index = i;
        this.presenter = threeDimenClickCallback;
        this.dialog = alertDialog2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        View view = (View) obj;
        // Index 0 runs click2D, and every other index, negatives included, runs click3D. Both
        // paths dismiss the dialog only after the presenter call returns.
        switch (i) {
            case 0:
                this.presenter.click2D();
                this.dialog.dismiss();
                break;
            default:
                this.presenter.click3D();
                this.dialog.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}

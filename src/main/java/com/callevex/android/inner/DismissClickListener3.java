/*
 * Click callback that dismisses its AlertDialog2 when invoked with the clicked View, then returns
 * Unit. Every kind value, including unknown ones, ends in the same dismiss call, so kind only
 * records which constructor set it.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

public final class DismissClickListener3 implements Function1 {
    public final int kind;
    public final AlertDialog2 dialog;

    /**
     * This constructor ignores its int argument and always fixes kind at 1.
     */
    public DismissClickListener3(AlertDialog2 dialog, int variant) {
        this.kind = 1;
        this.dialog = dialog;
    }

    /**
     * The byte argument only tells this constructor apart from the other one; kind is stored as
     * given.
     */
    public DismissClickListener3(AlertDialog2 dialog, int kind, byte marker) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object p1) {
        int kind = this.kind;
        View it = (View) p1;
        switch (kind) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 4:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}

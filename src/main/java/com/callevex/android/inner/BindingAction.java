/*
 * Adapts a label, a Function0 and an int to a two-argument callback that takes a UiComposer and an
 * Integer. It hands its fields to ComposeUiHelpers.renderLabel or IntUtils.renderItem, depending
 * on which constructor built it, and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class BindingAction implements TwoArgInvoker {
    public final int kind;
    public final String label;

    public final Function0 transform;
    public final int flags;


    public BindingAction(String str, Function0 producer, int i) {
        this.kind = 0;
        this.label = str;
        this.transform = producer;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {


        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();

                // Kind 0 sets bit 1 in the stored flags before normalizing, so stored flags 4
                // become normalizeFlags(5).
                int i2 = IntUtils.normalizeFlags(this.flags | 1);
                ComposeUiHelpers.renderLabel(this.label, this.transform, composer, i2);
                break;
            }

            default: {
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 normalizes a constant 1 and passes the stored flags unchanged as the
                // first argument.
                int i = IntUtils.normalizeFlags(1);
                IntUtils.renderItem(this.flags, this.label, this.transform, composer2, i);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The second int is ignored, and kind 1 routes invoke to the default branch.
     */
    public BindingAction(int flags, int unused, Function0 producer, String str) {
        this.kind = 1;
        this.label = str;
        this.transform = producer;
        this.flags = flags;
    }
}

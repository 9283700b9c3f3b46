/*
 * Defines one shared layout operation that, when run, calls the one-argument function stored in
 * object slot 0 with the composition handle in slot 1; paramName labels those two slots for
 * display.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
public final class AnchorCompositionOp extends LayoutSpec {
    public static final AnchorCompositionOp instance = new AnchorCompositionOp(0, 2, 1);

    @Override
    public final void execute(SelectionInfo point, ViewHolderState span, SlotTable buffer, SlotAnchor anchor) {
        ((Function1) point.objectAt(0)).invoke((CompositionHandle) point.objectAt(1));
    }

    @Override
    public final String paramName(int n) {
        // Slot 0 is labeled anchor and slot 1 composition; any other index falls back to the base
        // naming.
        if (n == 0) {
            return "anchor";
        }
        if (n == 1) {
            return "composition";
        }
        return super.paramName(n);
    }

    public AnchorCompositionOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}

/*
 * Renders one of two composable contents for a stored list state and modifier. The opcode fixed at
 * construction picks which one; the other constructor values are only stored.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ActionInvoker2 implements jo2 {
    public final int opcode;

    public final ListState listState;
    public final om4 modifier;

    public ActionInvoker2(ListState listState, om4 modifier, int i, int opcode) {
        this.opcode = opcode;
        this.listState = listState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int opcode = this.opcode;

        a41 composer = (a41) obj;
        ((Integer) obj2).getClass();
        // An opcode of 0 renders ProxyContent, and any other value falls through to
        // RefreshableContent. Both branches pass changed flags built from 1 together with the
        // caller's composer, and both return Unit.
        switch (opcode) {
            case 0: {
                int flags = IntUtils.toChangedFlags(1);
                OffsetUtils.ProxyContent(this.listState, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = IntUtils.toChangedFlags(1);
                OffsetUtils.RefreshableContent(this.listState, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

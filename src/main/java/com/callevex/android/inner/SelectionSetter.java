/*
 * On each invoke, reads the current position from source and stores an xj6 entry under the key
 * yj6.c in the receiver. selectStart picks SelectionStart or SelectionEnd for the entry. collapse
 * picks 1, otherwise 3, for its third argument. The position and uc3.I(position) complete it.
 */
package com.callevex.android.inner;

import kotlin.Unit;
/**
 * Adds the selection handle info for the start or end handle to a semantics receiver.
 */
public final class SelectionSetter extends oq3 implements yn2 {

    public final k05 source;
    public final boolean selectStart;
    public final boolean collapse;

    public SelectionSetter(k05 source, boolean selectStart, boolean collapse) {
        super(1);
        this.source = source;
        this.selectStart = selectStart;
        this.collapse = collapse;
    }


    @Override
    public final Object invoke(Object receiver) {
        qk6 semantics = (qk6) receiver;
        // The position is read on every invoke, so each call records the value at that moment.
        long position = this.source.a();
        pk6 key = yj6.c;
        xj6 info = new xj6(this.selectStart ? wv2.SelectionStart : wv2.SelectionEnd, position, this.collapse ? 1 : 3, uc3.I(position));
        ((dk6) semantics).b(key, info);
        return Unit.INSTANCE;
    }
}

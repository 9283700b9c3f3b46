/*
 * Holds seven values captured at construction and, when invoked, hands all of them to
 * ComposeWidgets.itemRow together with the composer and a flag word derived from the stored flags,
 * then returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ComposableCallback implements TwoArgInvoker {
    public final String name;
    public final om4 kind;
    public final String path;
    public final long timeMillis;
    public final String label;
    public final Function0 provider;
    public final int flags;

    public ComposableCallback(String str, om4 kind, String label, long timeMillis2, String label2, Function0 provider2, int flags2) {
        this.name = str;
        this.kind = kind;
        this.path = label;
        this.timeMillis = timeMillis2;
        this.label = label2;
        this.provider = provider2;
        this.flags = flags2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument is cast to the composer type. The second argument is unboxed but its
        // value is not used, so anything other than an Integer throws ClassCastException.
        a41 composer = (a41) o1;
        ((Integer) o2).intValue();
        // Bit 0 is set before the conversion, so the flag word passed on always has it set,
        // whatever flags holds.
        int changed = IntUtils.computeChangedFlags(this.flags | 1);
        ComposeWidgets.itemRow(this.name, this.kind, this.path, this.timeMillis, this.label, this.provider, composer, changed);
        return Unit.INSTANCE;
    }
}

/*
 * Holds a modifier and two strings so that a later two-argument call can render either a label
 * (kind 0) or a list item (kind 1). Both branches pass p1 cast to a41, ignore p2, and return
 * Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ScopedAction implements TwoArgInvoker {

    public final int kind;

    public final String name;

    public final om4 source;

    public final String label;

    public final int index;

    /**
     * The four-argument constructor selects kind 1, and the five-argument one selects kind 0.
     */
    public ScopedAction(String rowLabel, om4 modifier, String label, int index) {
        this.kind = 1;
        name = rowLabel;
        this.source = modifier;
        this.label = label;
        this.index = index;
    }

    public ScopedAction(String name, om4 source, String label, int type, int index) {
        kind = 0;
        this.name = name;
        this.source = source;
        this.label = label;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ViewExtensions.renderLabel(name,
                        source, label, (a41) p1,
                        zx7.n0(1), index);
                break;
            default:
                // Kind 1 ORs 1 into index, so index 6 goes in as zx7.n0(7). Kind 0 instead passes
                // a fixed zx7.n0(1) and index unchanged.
                ListComposables.renderItem(zx7.n0(index | 1), (a41)p1,
                        source, name, label);
                break;
        }

        return Unit.INSTANCE;

    }
}

/*
 * Layout step with no int slots and one object slot: perform reads that object as a PendingValue
 * and appends it to the collector's result list, and the slot is named "value" when described.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class ValueLayoutSpec extends LayoutSpec {
    public static final ValueLayoutSpec INSTANCE = new ValueLayoutSpec(0, 1, 1);

    @Override
    public final void perform(SelectionInfo selection, ViewHolderState viewHolderState, gv6 slotTable, ResultCollector collector) {
        PendingValue value = (PendingValue) selection.objectAt(0);
        ((ArrayList) collector.results).add(value);
    }

    @Override
    public final String parameterName(int index) {
        if (index == 0) {
            return "value";
        }
        // Any other index uses the base class naming.
        return super.parameterName(index);
    }

    public ValueLayoutSpec(int intCount, int objectCount, int variant) {
        super(intCount, objectCount, variant);
    }
}

/*
 * A LayoutSpec whose apply only calls reset(0) on the slot table; ZERO is one shared instance
 * built with 0, 0 and 3.
 */
package com.callevex.android.inner;

public final class ZeroInsetNode extends LayoutSpec {
    public static final ZeroInsetNode ZERO;

    @Override
    public final void apply(SelectionInfo selectionInfo, ViewHolderState viewHolderState, SlotTable slotTable, MeasureContext measureContext) {
        slotTable.reset(0);
    }

    public ZeroInsetNode(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    static {
        ZERO = new ZeroInsetNode(0, 0, 3);
    }
}

/*
 * Shared LayoutSpec built with (0, 0, 3). Its apply step ignores the selection, view-holder and
 * context arguments and only finishes the slot table.
 */
package com.callevex.android.inner;

public final class DefaultLayoutSpec extends LayoutSpec {
    public static final DefaultLayoutSpec INSTANCE = new DefaultLayoutSpec(0, 0, 3);

    public DefaultLayoutSpec(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(SelectionInfo selectionInfo, ViewHolderState viewHolderState, SlotTable slotTable, ApplyContext applyContext) {
        slotTable.finish();
    }
}

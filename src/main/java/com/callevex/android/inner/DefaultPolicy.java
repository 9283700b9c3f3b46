/*
 * A LayoutSpec singleton built with (0, 0, 3) whose a method ignores the selection and holder
 * arguments and hands the slot table and change set to ComposeUiHelpers.dispatchSlotChanges.
 */
package com.callevex.android.inner;

public final class DefaultPolicy extends LayoutSpec {
    public static final DefaultPolicy instance = new DefaultPolicy(0, 0, 3);

    @Override
    public final void a(SelectionInfo selectionInfo, ViewHolderState applierIface, SlotTable linkedList, ChangeSet arrayManager) {
        ComposeUiHelpers.dispatchSlotChanges(linkedList, arrayManager);
    }

    public DefaultPolicy(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}

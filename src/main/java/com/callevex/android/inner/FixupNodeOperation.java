/*
 * Singleton slot-table operation that realizes a deferred fixup list and then moves a node. apply
 * reads the anchor, the source SlotRef and the fixups from the cursor's object slots 0, 1 and 2.
 * It applies the fixups against the source table, then moves the node to the anchor's index inside
 * a begin/end update of the target table.
 */
package com.callevex.android.inner;

public final class FixupNodeOperation extends LayoutSpec {
    /**
     * Created with 0 int arguments and 3 object arguments, matching the three names that nameOf
     * reports.
     */
    public static final FixupNodeOperation INSTANCE = new FixupNodeOperation(0, 3, 1);

    @Override
    public final void apply(Cursor2 cursor, ViewHolderState viewHolderState, SlotTable slotTable, ExecutionContext executionContext) {
        SlotRef slotRef = (SlotRef) cursor.objectAt(1);
        Anchor anchor = (Anchor) cursor.objectAt(0);
        FilterViewModel filterViewModel = (FilterViewModel) cursor.objectAt(2);
        SlotTable fromTable = slotRef.getSlotTable();
        try {
            // Every fixup must already be realized before it is applied; otherwise an internal
            // error is raised instead of applying a partial list.
            if (!filterViewModel.status.isRealized()) {
                ComposeUiHelpers.throwInternalError("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
                throw null;
            }
            filterViewModel.results.applyFixups(viewHolderState, fromTable, executionContext);
        } catch (Throwable e) {
            // If applying the fixups fails, the source table's writing flag is set to false before
            // the exception is rethrown. On success it is set to true.
            fromTable.setWriting(false);
            throw e;
        }
        fromTable.setWriting(true);
        slotTable.beginUpdate();
        // Calling getClass() forces a null anchor to fail with NullPointerException before the
        // update begins.
        anchor.getClass();
        slotTable.moveNode(slotRef, slotRef.anchorIndex(anchor));
        slotTable.endUpdate();
    }

    @Override
    public final String nameOf(int i) {
        // Object slots are named 0 anchor, 1 from and 2 fixups. Any other index is delegated to
        // the base class.
        if (i == 0) {
            return "anchor";
        }
        if (i == 1) {
            return "from";
        }
        if (i != 2) {
            return super.nameOf(i);
        }
        return "fixups";
    }

    public FixupNodeOperation(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}

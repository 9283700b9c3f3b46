/*
 * Moves a group out of a source table, given two object arguments: the anchor in slot 0 and the
 * table in slot 1. The table's index of the anchor becomes the start of the move, and the move
 * sits between one beginEdit and endEdit on the editor.
 */
package com.callevex.android.inner;

public final class AnchorFromOperation extends LayoutSpec {
    /**
     * Shared instance with no int arguments, two object arguments and flags 1.
     */
    public static final AnchorFromOperation DEFAULT = new AnchorFromOperation(0, 2, 1);

    public AnchorFromOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final String objectName(int index) {
        if (index == 0) {
            return "anchor";
        }
        // Slot 0 is named "anchor" and slot 1 "from". Any other index falls back to the superclass
        // name.
        return index == 1 ? "from" : super.objectName(index);
    }

    @Override
    public final void execute(SelectionInfo selectionInfo, ViewHolderState slotWriter, SlotEditor rememberManager, ApplyCallbacks applyWithLifecycle) {
        SourceTable source = (SourceTable) selectionInfo.objectAt(1);
        GroupAnchor anchor = (GroupAnchor) selectionInfo.objectAt(0);
        // Both the index lookup and the move happen inside this edit bracket, so the editor sees
        // them as one edit.
        rememberManager.beginEdit();
        rememberManager.moveFrom(source, source.indexOf(anchor));
        rememberManager.endEdit();
    }
}

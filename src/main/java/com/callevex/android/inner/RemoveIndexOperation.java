/*
 * Shared operation that reads two ints from the span and passes them to M on the cs3 node held in
 * the state's secondary slot.
 */
package com.callevex.android.inner;

public final class RemoveIndexOperation extends LayoutSpec {
    public static final RemoveIndexOperation INSTANCE;

    static {
        RemoveIndexOperation operation = new RemoveIndexOperation(2, 0, 2);
        INSTANCE = operation;
    }

    @Override
    public final void execute(SelectionInfo contentSpan, ViewHolderState viewHolderState, gv6 builder, ChangeTracker viewBuilder) {
        int int0 = contentSpan.intAt(0);
        int int1 = contentSpan.intAt(1);
        // secondary must hold a cs3, or the cast throws ClassCastException.
        cs3 node = (cs3) viewHolderState.secondary;
        node.M(int0, int1);
    }

    @Override
    public final String operationName(int index) {
        // Index 0 is named "removeIndex" and index 1 "count". Any other index is named by the
        // superclass.
        if (index == 0) {
            return "removeIndex";
        }
        if (index != 1) {
            return super.operationName(index);
        }
        return "count";
    }

    public RemoveIndexOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}

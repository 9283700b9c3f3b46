/*
 * Layout operation that reads an Object array from object parameter 0 of the SelectionInfo and
 * pushes each element onto the ViewHolderState in array order. NODES_INSTANCE is a shared instance
 * built with no int parameters, one object parameter and kind 1, and objectParamName names
 * parameter 0 "nodes".
 */
package com.callevex.android.inner;

public final class NodesArrayOp extends LayoutSpec {

    public static final NodesArrayOp NODES_INSTANCE = new NodesArrayOp(0, 1, 1);

    @Override // com.callevex.android.inner.LayoutSpec
    public final void execute(SelectionInfo selectionInfo, ViewHolderState viewHolderState, VListLoader vListLoader, EffectTracker effectTracker) {
        for (Object obj : (Object[]) selectionInfo.objectAt(0)) {
            viewHolderState.pushValue(obj);
        }
    }

    @Override // com.callevex.android.inner.LayoutSpec
    public final String objectParamName(int i) {
        return i == 0 ? "nodes" : super.objectParamName(i);
    }

    public NodesArrayOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}

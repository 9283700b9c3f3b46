/*
 * Holds an ImmutableList built by ImmutableList.copyOf from the given list, together with an int
 * array of indices stored as passed.
 */
package com.callevex.android.inner;

public final class IndexedNodeHolder {
    public final ImmutableList renderer;

    public final int[] indices;

    public IndexedNodeHolder(EmptyImmutableArrayList list, int[] iArr, int caseKind) {
        // Every caseKind value runs the same two assignments.
        switch (caseKind) {
            case 1:
                renderer = ImmutableList.copyOf(list);
                indices = iArr;
                return;
            default:
                renderer = ImmutableList.copyOf(list);
                indices = iArr;
                return;
        }
    }
}

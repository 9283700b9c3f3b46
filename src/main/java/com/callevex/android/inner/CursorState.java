/*
 * Abstract cursor base: the kind is fixed at construction, while the offsets, index and counts
 * stay mutable for subclasses.
 */
package com.callevex.android.inner;

public abstract class CursorState {
    public int count;
    public int endOffset;
    public int index;
    public final int kind;
    public int startOffset;
    public int total;

    public CursorState(int kind) {
        this.kind = kind;
    }
}

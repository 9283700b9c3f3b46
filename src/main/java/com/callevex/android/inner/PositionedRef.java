/*
 * Holds a final owner and index into a Font2, plus a position that callers can change after
 * construction.
 */
package com.callevex.android.inner;

public final class PositionedRef {
    public final Font2 owner;
    public final int index;
    public int position;

    public PositionedRef(Font2 owner, int index, int position) {
        this.owner = owner;
        this.index = index;
        this.position = position;
    }
}

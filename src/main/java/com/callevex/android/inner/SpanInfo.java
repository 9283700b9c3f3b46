/*
 * Immutable record of a start value, a count and a flag.
 */
package com.callevex.android.inner;

public final class SpanInfo {
    public final long start;
    public final boolean isFlagged;
    public final int count;

    /**
     * Note that the constructor takes count before isFlagged, unlike the field order.
     */
    public SpanInfo(long start, int count, boolean isFlagged) {
        this.start = start;
        this.isFlagged = isFlagged;
        this.count = count;
    }
}

/*
 * Scans spans in order to find the one that contains a fixed index and records its start and end.
 * matchStart and matchEnd stay -1 if no span contains it.
 */
package com.callevex.android.inner;

public final class IndexSpanMatcher implements ResultFilter {
    public final int index;
    public int matchStart = -1;
    public int matchEnd = -1;

    public IndexSpanMatcher(int index) {
        this.index = index;
    }

    // Records the span containing index; returns true once spans start past it.
    @Override
    public final boolean onFilter(CharSequence charSequence, int start, int end, FilterContext context) {
        int index = this.index;
        // Spans are half-open, with start inclusive and end exclusive. With index 5, span 2..5
        // does not contain it and returns true. Span 6..9 returns false. Span 4..7 is recorded and
        // returns false.
        if (start > index || index >= end) {
            return end <= index;
        }
        this.matchStart = start;
        this.matchEnd = end;
        return false;
    }

    @Override
    public final Object getResult() {
        // Returns the matcher itself, so callers read matchStart and matchEnd from the result.
        return this;
    }
}

/*
 * Presents the range from startIndex up to lastIndex of another immutable list as a list, reading
 * through to the source without copying.
 */
package com.callevex.android.inner;

import java.util.RandomAccess;

public final class ListSlice extends AbstractImmutableList implements RandomAccess {
    public final int length;
    public final int offset;
    public final AbstractImmutableList source;

    public ListSlice(AbstractImmutableList immutableList, int startIndex, int lastIndex) {
        super(0);
        this.source = immutableList;
        this.offset = startIndex;
        ListChecks companion = AbstractImmutableList.Companion;
        int size = immutableList.count();
        companion.getClass();
        // The range is checked against the source size at construction, so later reads only need
        // to check against length.
        ListChecks.checkRange(startIndex, lastIndex, size);
        this.length = lastIndex - startIndex;
    }

    @Override
    public final int count() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Example: a slice built with (2, 5) has length 3, and get(0) returns source.get(2).
        ListChecks.checkIndex(index, this.length);
        return this.source.get(this.offset + index);
    }
}

/*
 * Read-only window over a PersistentList in which index i maps to source index offset + i, with
 * MatrixUtils checking every range and index.
 */
package com.callevex.android.inner;

import java.util.List;

public final class OffsetListView extends AbstractImmutableList {
    public final int offset;
    public final PersistentList source;
    public final int size;

    public OffsetListView(PersistentList persistentList, int fromIndex, int toIndex) {
        super(0);
        this.source = persistentList;
        this.offset = fromIndex;
        // The range is checked against the source size before size is derived; from 2 to 5 gives
        // size 3.
        MatrixUtils.checkRange(fromIndex, toIndex, persistentList.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final Object get(int index) {
        MatrixUtils.checkIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // A sublist points straight at the source with its offsets added, so views never stack;
        // with offset 2, subList(1, 3) covers source indices 3 to 5.
        MatrixUtils.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        return new OffsetListView(this.source, fromIndex + offset, offset + toIndex);
    }
}

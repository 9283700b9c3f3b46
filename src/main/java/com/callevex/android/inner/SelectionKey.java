/*
 * Immutable key that pairs a SizeInfo with a list of positions, compared and hashed by both parts
 * so it can serve as a map or set key.
 */
package com.callevex.android.inner;

import java.util.Collections;
import java.util.List;

public final class SelectionKey {
    public final SizeInfo dimensions;
    public final ImmutableList positions;

    static {
        IndexKeys.toKey(0);
        IndexKeys.toKey(1);
    }

    public SelectionKey(SizeInfo dimensions, List indices) {
        // Every index must lie in 0 to grid-1: for grid 4, [0, 3] passes and [4] throws. An empty
        // list skips the check.
        if (!indices.isEmpty() && (((Integer) Collections.min(indices)).intValue() < 0 || ((Integer) Collections.max(indices)).intValue() >= dimensions.grid)) {
            throw new IndexOutOfBoundsException();
        }
        this.dimensions = dimensions;
        this.positions = ImmutableList.copyOf(indices);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectionKey that = (SelectionKey) obj;
        return this.dimensions.equals(that.dimensions) && this.positions.equals(that.positions);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.dimensions.hashCode();
        return this.positions.hashCode() * 31 + hashCode;
    }
}

/*
 * Wraps a SparseBooleanArray so that equality and hashing go straight to the array's own equals
 * and hashCode, which keeps the two consistent.
 */
package com.callevex.android.inner;

import android.util.SparseBooleanArray;

public final class SparseBoolArrayKey {
    public final SparseBooleanArray values;

    public SparseBoolArrayKey(SparseBooleanArray sparseBooleanArray) {
        this.values = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SparseBoolArrayKey)) {
            return false;
        }
        // A null values field makes this call and hashCode throw NullPointerException.
        return this.values.equals(((SparseBoolArrayKey) other).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
}

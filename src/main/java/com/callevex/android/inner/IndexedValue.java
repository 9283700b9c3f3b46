/*
 * Immutable pair of an int position and an arbitrary value, compared and hashed by both parts.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        // Values compare null-safely, so two instances holding null at the same index are equal.
        return Intrinsics.areEqual(this.value, indexedValue.value);
    }

    @Override
    public final int hashCode() {
        // Index 2 with a null value hashes to 2 * 31 + 0 = 62.
        int iHashCode = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        return iHashCode + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}

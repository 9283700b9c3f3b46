/*
 * Presents every other slot of a shared Object array as an immutable list of length elements,
 * starting at offset.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class KeyValueArray extends ImmutableList {
    public final transient Object[] table;
    public final transient int offset;
    public final transient int length;

    public KeyValueArray(Object[] table, int offset, int length) {
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        CollectionToArrayKt.checkIndex(i, this.length);

        // Element i sits at table[2*i + offset]; with offset 1, index 2 reads table[5]. A null
        // slot there throws NullPointerException instead of being returned.
        Object obj = this.table[i * 2 + this.offset];
        Objects.requireNonNull(obj);

        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

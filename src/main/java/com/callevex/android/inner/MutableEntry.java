/*
 * Map.Entry built from an EntryIterator's current entry, with the key and value captured at
 * construction. setValue writes through to the owner's builder, but only while the builder's
 * snapshot version still matches the iterator's expected version.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MutableEntry implements Map.Entry, MutableEntryMarker {
    public final EntryIterator owner;
    public final Object key;
    public Object value;

    /**
     * owner.current must be non-null at construction; checkNotNull throws otherwise.
     */
    public MutableEntry(final EntryIterator owner) {
        this.owner = owner;
        Map.Entry e = owner.current;
        Intrinsics.checkNotNull(e);

        this.key = e.getKey();

        e = owner.current;
        Intrinsics.checkNotNull(e);

        this.value = e.getValue();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(final Object newValue) {
        EntryIterator ownership = this.owner;
        // A builder changed since the iterator began makes this throw
        // ConcurrentModificationException before anything is written.
        if (ownership.builder.snapshot().version != ownership.expectedVersion) {
            throw new ConcurrentModificationException();
        }
        Object oldValue = this.value;
        ownership.builder.put(this.key, newValue);
        // Keeps the cached value in step so later getValue calls see the write.
        this.value = newValue;
        return oldValue;
    }
}

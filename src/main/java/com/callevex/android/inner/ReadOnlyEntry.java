/*
 * Immutable map entry whose equality and hash follow the `Map.Entry` contract, so it compares
 * equal to any entry with equal key and value.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public class ReadOnlyEntry implements Map.Entry, KMappedMarker {
    public final Object key;
    public final Object value;

    public ReadOnlyEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Uses `getValue()` rather than the field, so a subclass that overrides `getValue` is compared
     * by its own value.
     */
    @Override
    public final boolean equals(Object other) {
        Map.Entry entry = null;
        if (other instanceof Map.Entry) {
            entry = (Map.Entry) other;
        }
        if (entry == null || !Intrinsics.areEqual(entry.getKey(), this.key) || !Intrinsics.areEqual(entry.getValue(), getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    /**
     * Not final, so subclasses may compute the value; `equals`, `hashCode` and `toString` all go
     * through it.
     */
    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * XOR of key and value hashes with null counted as 0, as `Map.Entry` requires. A null key and
     * null value give 0.
     */
    @Override
    public final int hashCode() {
        Object key = this.key;
        int valueHash = 0;
        int keyHash = key == null ? 0 : key.hashCode();
        Object value = getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        return keyHash ^ valueHash;
    }

    /**
     * Any attempt to change the value throws.
     */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        return this.key + "=" + getValue();
    }
}

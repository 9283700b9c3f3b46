/*
 * Read-only map whose entries sit in one flat key/value array. A one-entry map is searched by
 * direct comparison. Larger maps are searched by linear probing through an index table whose
 * element width is byte, short or int. A null key, a missing table or a missing key all yield
 * null. The table's contents and width are supplied by the constructor's caller.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class HashedImmutableMap extends ImmutableMap {
    private static final long serialVersionUID = 0L;

    /**
     * With size 0 and no table, get skips the single-entry path, finds keyTable null and returns
     * null for every key.
     */
    public static final HashedImmutableMap EMPTY =
            new HashedImmutableMap(0, null, new Object[0]);

    /**
     * Keys and values in layout {@code [key1, value1, key2, value2, ...]}.
     */
    public final transient Object[] alternatingKeysAndValues;

    /**
     * Either null or a byte, short, or int array of indices into {@link #alternatingKeysAndValues},
     * used as an open-addressing hash table.
     */
    public final transient Object keyTable;

    /**
     * Taken as given rather than derived from the array; a value of 1 makes get ignore keyTable
     * entirely.
     */
    public final transient int size;

    /**
     * The masking in get needs a table whose length is a power of two, and probing needs at least
     * one empty slot; the constructor stores its arguments without checking either.
     */
    public HashedImmutableMap(int size, Object keyTable, Object[] alternatingKeysAndValues) {
        this.keyTable = keyTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            return null;
        }
        Object[] alternatingKeysAndValues = this.alternatingKeysAndValues;
        // With one entry the key is always at slot 0 and its value at slot 1, so no table is
        // consulted.
        if (size == 1) {
            Object onlyKey = alternatingKeysAndValues[0];
            Objects.requireNonNull(onlyKey);
            if (onlyKey.equals(key)) {
                Object value = alternatingKeysAndValues[1];
                Objects.requireNonNull(value);
                return value;
            }
            return null;
        }
        Object keyTable = this.keyTable;
        if (keyTable == null) {
            return null;
        }
        // An all-ones slot (0xFF, 0xFFFF or -1) marks an empty bucket and ends the probe.
        if (keyTable instanceof byte[]) {
            byte[] table = (byte[]) keyTable;
            // For a length-8 table the mask is 7, so a smeared hash of 13 starts at bucket 5 and
            // probes 5, 6, 7, 0 and so on, wrapping.
            int mask = table.length - 1;
            int keyHash = ContentRenderer.smear(key.hashCode());
            // The loop ends only on a match or an empty slot.
            for (int i = keyHash & mask; ; i = mask & (i + 1)) {
                // Masking undoes Java's signed byte, so stored indices up to 254 read back
                // correctly and 0xFF stays free as the empty marker.
                int index = table[i] & 0xFF;
                if (index == 0xFF) {
                    return null;
                } else if (key.equals(alternatingKeysAndValues[index])) {
                    // Table entries point at the even key slot; flipping bit 0 moves to the
                    // following value slot, so 4 becomes 5.
                    return alternatingKeysAndValues[index ^ 1];
                }
            }
        } else if (keyTable instanceof short[]) {
            short[] table = (short[]) keyTable;
            int mask = table.length - 1;
            int keyHash = ContentRenderer.smear(key.hashCode());
            for (int i = keyHash & mask; ; i = mask & (i + 1)) {
                // The same scheme as the byte case, with 16-bit entries.
                int index = table[i] & 0xFFFF;
                if (index == 0xFFFF) {
                    return null;
                } else if (key.equals(alternatingKeysAndValues[index])) {
                    return alternatingKeysAndValues[index ^ 1];
                }
            }
        } else {
            int[] table = (int[]) keyTable;
            int mask = table.length - 1;
            int keyHash = ContentRenderer.smear(key.hashCode());
            for (int i = keyHash & mask; ; i = mask & (i + 1)) {
                int index = table[i];
                // ~0 is -1, the int table's empty marker.
                if (index == ~0) {
                    return null;
                } else if (key.equals(alternatingKeysAndValues[index])) {
                    return alternatingKeysAndValues[index ^ 1];
                }
            }
        }
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

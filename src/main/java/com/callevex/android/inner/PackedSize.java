/*
 * Wraps one long that packs two ints, one in the high 32 bits and one in the low 32 bits.
 * Instances are compared, hashed and printed by that long alone.
 */
package com.callevex.android.inner;

public final class PackedSize {
    public static final SpareHolder Companion = new SpareHolder();
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static String format(long packed) {
        // The high half prints first: packed (3L << 32) | 4 yields "3 x 4".
        return ((int) (packed >> 32)) + " x " + ((int) (packed & 4294967295L));
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PackedSize) {
            long other = ((PackedSize) obj).packed;
            if (packed == other) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(packed);
    }

    public final String toString() {
        return format(packed);
    }
}

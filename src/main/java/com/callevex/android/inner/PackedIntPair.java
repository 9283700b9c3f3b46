/*
 * Stores two ints in one long and offers static helpers that add, subtract, compare and print such
 * longs half by half, with no carry between the halves.
 */
package com.callevex.android.inner;

// Two ints packed into one long: the first in the high 32 bits, the second in the low 32 bits.
public final class PackedIntPair {
    public static final PackedIntPairCompanion Companion = new PackedIntPairCompanion();
    public final long bits;

    public PackedIntPair(long bits) {
        this.bits = bits;
    }

    public static final boolean valuesEqual(long l, long l1) {
        return l == l1;
    }

    public static final long minus(long l, long l1) {
        // Each half is computed as an int and wraps on overflow. The low half is masked so its
        // sign bits do not spill into the high half.
        return (long) ((int) (l >> 32) - (int) (l1 >> 32)) << 32
                | (int) (l & 0xffffffffL) - (int) (l1 & 0xffffffffL) & 0xffffffffL;
    }

    public static final long plus(long l, long l1) {
        // For example, (1, -1) plus (0, 1) gives (1, 0), with no carry into the high half.
        return (long) ((int) (l >> 32) + (int) (l1 >> 32)) << 32
                | (int) (l & 0xffffffffL) + (int) (l1 & 0xffffffffL) & 0xffffffffL;
    }

    public static String asString(long l) {
        return EnumNames.appendIntAndChar(new StringBuilder("(").append((int) (l >> 32)).append(", "), (int) (l & 0xffffffffL), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedIntPair) && this.bits == ((PackedIntPair) obj).bits;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.bits);
    }

    @Override
    public final String toString() {
        return asString(this.bits);
    }
}

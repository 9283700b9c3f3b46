/*
 * Stores two 32-bit floats in one long and decodes them with static helpers that throw
 * IllegalStateException for the unspecified value. Instances wrap a packed long so it can be
 * compared, hashed and printed as an object.
 */
package com.callevex.android.inner;

public final class PackedSize2 {
    public static final as6 Companion = new as6();
    public final long packedValue;

    public PackedSize2(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long a, long b) {
        return a == b;
    }

    // 9205357640488583168L is the packed value of an unspecified size
    public static final float getWidth(long packed) {
        if (packed == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static final float getMinDimension(long packed) {
        if (packed == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Clearing bit 31 of each half drops its sign before the comparison, so halves holding 3.0
        // and -2.0 give 2.0.
        return Math.min(Float.intBitsToFloat((int) (packed >> 32 & 0x7fffffffL)), Float.intBitsToFloat((int) (packed & 0x7fffffffL)));
    }

    public static final float getHeight(long packed) {
        if (packed == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // After the shift, the int cast keeps exactly the high 32 bits, whatever sign bits were
        // shifted in.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final boolean isZero(long packed) {
        if (packed == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // A set sign bit in either half clears the masked value, so any negative half, even -0.0,
        // returns true. With both signs clear, the result is whether either half is zero.
        long copy = packed & ~(((packed & 0x8000000080000000L) >>> 31) * -1);
        return (copy & 4294967295L) == 0L || (copy >>> 32) == 0L;
    }

    public static String toString(long j) {
        if (j != 9205357640488583168L) {
            // Prints the high half first, then the low half, each formatted by
            // CoroutineLauncher.n0.
            return "Size(" + CoroutineLauncher.n0(getHeight(j)) + ", " + CoroutineLauncher.n0(getWidth(j)) + ')';
        }
        return "Size.Unspecified";
    }

    public final boolean equals(Object other) {
        // Compares raw bits, so halves of 0.0 and -0.0 count as unequal, while identical NaN bit
        // patterns count as equal.
        return (other instanceof PackedSize2) && this.packedValue == ((PackedSize2) other).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return toString(this.packedValue);
    }
}

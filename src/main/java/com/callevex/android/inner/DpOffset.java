/*
 * Wraps one packed long that holds two float coordinates. Equality and hashing use that long
 * alone, and toString unpacks it into a pair.
 */
package com.callevex.android.inner;

public final class DpOffset {
    public static final DpOffsetCompanion Companion = new DpOffsetCompanion();
    // x in the high 32 bits, y in the low 32 bits, both as float bits
    public final long packedValue;

    public DpOffset(long j) {
        this.packedValue = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DpOffset)) {
            return false;
        }
        long packedValue = ((DpOffset) obj).packedValue;
        return this.packedValue == packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long j = this.packedValue;
        // This single packed value prints as DpOffset.Unspecified instead of as a coordinate pair.
        if (j == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        // For packed 0x3F800000_40000000, the shift yields bits 0x3F800000 (1.0f) and the mask
        // yields 0x40000000 (2.0f), and each is passed through DpFormatter.format.
        return "(" + DpFormatter.format(Float.intBitsToFloat((int) (j >> 32))) + ", " + DpFormatter.format(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
    }
}

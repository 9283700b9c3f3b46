package com.callevex.android.inner;

public abstract class OffsetUtils {
    public static final long Unspecified;
    public static final NoOpHolder3 Companion = new NoOpHolder3();

    static {
        float nan = Float.NaN;
        Unspecified = pack(nan, nan);
    }

    // packs two floats into one long, the first in the high 32 bits
    public static long pack(float x, float y) {
        // The mask stops y's sign bit spreading into x; pack(1f, 2f) gives 0x3F800000_40000000.
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L);
    }
}

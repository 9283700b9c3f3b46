package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
/**
 * Holds 64 bits read as an unsigned value. equals and hashCode use the raw bits.
 */
public final class UnsignedLong implements Comparable {
    public static final UnsignedLongCompanion Companion = new UnsignedLongCompanion();
    public final long data;

    public UnsignedLong(long data) {
        this.data = data;
    }

    @Override
    public final int compareTo(Object other) {
        long otherData = ((UnsignedLong) other).data;
        // Flipping the sign bit orders the values as unsigned
        long left = this.data ^ 0x8000000000000000L;
        long right = otherData ^ 0x8000000000000000L;
        if (left < right) {
            return -1;
        }
        if (left == right) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedLong) {
            long otherData = ((UnsignedLong) obj).data;
            if (this.data == otherData) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.data);
    }

    @Override
    public final String toString() {
        long j4 = this.data;
        if (j4 >= 0) {
            CharsKt.checkRadix(10);
            String l7 = Long.toString(j4, 10);
            Intrinsics.checkNotNullExpressionValue(l7, "toString(...)");
            return l7;
        }
        // Values above Long.MAX_VALUE: divide by 10 as unsigned, then append the last digit
        long j7 = 10;
        // Example for -1: (2^63-1)/10 doubled gives 1844674407370955160 with remainder 15. The
        // correction then yields ...161 and the digit 5, printing 18446744073709551615.
        long j8 = ((j4 >>> 1) / j7) << 1;
        long j9 = j4 - (j7 * j8);
        // Halving before dividing can leave the remainder up to 19. One correction brings it below
        // 10.
        if (j9 >= j7) {
            j9 -= j7;
            j8++;
        }
        StringBuilder sb = new StringBuilder();
        CharsKt.checkRadix(10);
        String l8 = Long.toString(j8, 10);
        Intrinsics.checkNotNullExpressionValue(l8, "toString(...)");
        sb.append(l8);
        CharsKt.checkRadix(10);
        String l9 = Long.toString(j9, 10);
        Intrinsics.checkNotNullExpressionValue(l9, "toString(...)");
        sb.append(l9);
        return sb.toString();
    }
}

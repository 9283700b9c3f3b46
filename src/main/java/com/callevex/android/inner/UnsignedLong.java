/*
 * Holds a 64-bit value read as unsigned. It compares and prints the value as unsigned, while
 * equality and hashing use the raw bits.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
public final class UnsignedLong implements Comparable {
    public static final UnsignedLongCompanion Companion = new UnsignedLongCompanion();
    public final long data;

    public UnsignedLong(long data) {
        this.data = data;
    }

    @Override
    public final int compareTo(Object other) {
        // The argument is cast without a check, so another type throws ClassCastException and null
        // throws NullPointerException. Example: -1 (unsigned 2^64-1) flips to Long.MAX_VALUE and 1
        // flips to Long.MIN_VALUE+1, so -1 sorts above 1.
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
    public final boolean equals(Object other) {
        if (other instanceof UnsignedLong) {
            long otherData = ((UnsignedLong) other).data;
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
        long value = this.data;
        if (value >= 0) {
            CharsKt.checkRadix(10);
            String text = Long.toString(value, 10);
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        }
        // Values above Long.MAX_VALUE: divide by 10 as unsigned, then append the last digit
        long radix = 10;
        // Shifting right once makes the value non-negative, so the signed division is valid, and
        // doubling gives a quotient that is exact or one too low. Example: -1 gives
        // 1844674407370955160 with remainder 15, which corrects to quotient 1844674407370955161
        // and remainder 5, printing 18446744073709551615.
        long quotient = ((value >>> 1) / radix) << 1;
        long remainder = value - (radix * quotient);
        if (remainder >= radix) {
            remainder -= radix;
            quotient++;
        }
        StringBuilder sb = new StringBuilder();
        CharsKt.checkRadix(10);
        String quotientText = Long.toString(quotient, 10);
        Intrinsics.checkNotNullExpressionValue(quotientText, "toString(...)");
        sb.append(quotientText);
        CharsKt.checkRadix(10);
        String remainderText = Long.toString(remainder, 10);
        Intrinsics.checkNotNullExpressionValue(remainderText, "toString(...)");
        sb.append(remainderText);
        return sb.toString();
    }
}

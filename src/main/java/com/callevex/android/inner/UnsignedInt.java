/*
 * Wraps an int whose 32 bits are read as an unsigned value. It orders and prints the value as
 * unsigned, while equality and hashing compare the raw bits.
 */
package com.callevex.android.inner;

public final class UnsignedInt implements Comparable {
    public static final UnsignedCompanion Companion = new UnsignedCompanion();
    public final int data;

    public UnsignedInt(int data) {
        this.data = data;
    }

    @Override
    public final int compareTo(Object otherObj) {
        int other = ((UnsignedInt) otherObj).data;
        // flipping the sign bit makes a signed compare order the values as unsigned
        int andFlip = this.data ^ Integer.MIN_VALUE;
        int toFlip = other ^ Integer.MIN_VALUE;
        // Example: data -1 flips to Integer.MAX_VALUE and 1 flips to Integer.MIN_VALUE + 1, so -1
        // compares as larger, which matches 4294967295 being greater than 1.
        return Preconditions.compare(andFlip, toFlip);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UnsignedInt)) {
            return false;
        }
        int other = ((UnsignedInt) obj).data;
        return this.data == other;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // The int is widened to long before masking with 4294967295L, so -1 prints as 4294967295.
        return String.valueOf(this.data & 4294967295L);
    }
}

/*
 * Closed integer range from first to last that is empty when first is greater than last. Equality
 * and hashing look only at first and last, and every empty range equals every other and hashes to
 * -1: 5..3 equals EMPTY (1..0), and 2..4 hashes to 2*31+4 = 66.
 */
package com.callevex.android.inner;

public final class IntRange extends IntProgression {
    public static final IntRangeCompanion Companion;
    public static final IntRange EMPTY;

    static {
        Companion = new IntRangeCompanion();
        EMPTY = new IntRange(1, 0, 1);
    }

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}

package com.callevex.android.inner;

/**
 * A text range packed into a single long: the start is held in the high 32 bits,
 * the end in the low 32 bits.
 */
public final class TextRange {
    /**
     * Companion and ZERO come first, so ZERO is set when the class is initialized.
     */
    public static final TextRangeCompanion Companion = new TextRangeCompanion();
    public static final long ZERO = CoroutineLauncher.packTextRange(0, 0);
    public final long packed;

    public TextRange(long packed) {
        this.packed = packed;
    }

    /**
     * Compares raw packed values, so a range (3, 7) is not equal to its reversed twin (7, 3).
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    /**
     * True if the range is empty, i.e. its start equals its end.
     */
    public static final boolean isCollapsed(long range) {
        // Both halves are compared as signed ints; a range such as (4, 4) counts as collapsed.
        return (int) (range >> 32) == (int) (range & 0xFFFFFFFFL);
    }

    public static final int getLength(long range) {
        // Never negative: a reversed range with start 7 and end 3 has length 4, like 3 to 7.
        return getMax(range) - getMin(range);
    }

    public static final int getMax(long range) {
        int start = (int) (range >> 32);
        int end = (int) (range & 0xFFFFFFFFL);
        if (start > end) {
            return start;
        }
        return end;
    }

    public static final int getMin(long range) {
        int start = (int) (range >> 32);
        int end = (int) (range & 0xFFFFFFFFL);
        if (start > end) {
            return end;
        }
        return start;
    }

    /**
     * True if the start lies after the end.
     */
    public static final boolean isReversed(long range) {
        return (int) (range >> 32) > (int) (range & 0xFFFFFFFFL);
    }

    public static String toString(long range) {
        // Start and end are printed in stored order, not in min and max order.
        return StringBuilders.appendWithSuffix(new StringBuilder("TextRange(").append((int) (range >> 32)).append(", "),
                (int) (range & 0xFFFFFFFFL), ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextRange) {
            long otherPacked = ((TextRange) other).packed;
            if (this.packed == otherPacked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return toString(this.packed);
    }
}

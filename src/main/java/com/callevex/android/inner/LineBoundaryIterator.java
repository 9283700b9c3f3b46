/*
 * Finds line ranges in the text held by the base class, skipping newline characters, for next and
 * previous navigation. isLineBoundary marks the end of a non-empty line, and both search methods
 * pass the found start and end to swapRange.
 */
package com.callevex.android.inner;

public final class LineBoundaryIterator extends ObjectHolder3 {
    public static LineBoundaryIterator instance;
    public static final LineBoundaryIteratorCompanion Companion = new LineBoundaryIteratorCompanion();

    public LineBoundaryIterator(int i) {
        super(i);
    }

    @Override
    public final int[] getNextIndexWithDelta(int i) {
        // Returns null for empty text or for a start at or past the end; a negative start is
        // clamped to 0.
        if (getText().length() > 0 && i < getText().length()) {
            if (i < 0) {
                i = 0;
            }
            while (i < getText().length() && getText().charAt(i) == '\n' && (getText().charAt(i) == '\n' || (i != 0 && getText().charAt(i - 1) != '\n'))) {
                i++;
            }
            if (i < getText().length()) {
                // Example: in the text "ab\ncd", searching from 0 stops at 2, where "b" meets the
                // newline, giving swapRange(0, 2).
                int i2 = i + 1;
                while (i2 < getText().length() && !isLineBoundary(i2)) {
                    i2++;
                }
                return swapRange(i, i2);
            }
            return null;
        }
        return null;
    }

    @Override
    public final int[] getPreviousIndexWithDelta(int i) {
        if (getText().length() > 0 && i > 0) {
            if (i > getText().length()) {
                i = getText().length();
            }
            while (i > 0 && getText().charAt(i - 1) == '\n' && !isLineBoundary(i)) {
                i--;
            }
            if (i > 0) {
                int i2;
                // Walks back to a line start, meaning index 0 or a non-newline character right
                // after a newline; from 5 in "ab\ncd" it stops at 3, giving swapRange(3, 5).
                for (i2 = i - 1; i2 > 0 && (getText().charAt(i2) == '\n' || (i2 != 0 && getText().charAt(i2 - 1) != '\n')); i2--) {
                }
                return swapRange(i2, i);
            }
            return null;
        }
        return null;
    }

    /**
     * True only just past a non-newline character that is followed by a newline or by the end of
     * the text, so index 0 and positions right after a newline are never boundaries.
     */
    public final boolean isLineBoundary(int i) {
        if (i > 0 && getText().charAt(i - 1) != '\n') {
            return i == getText().length() || getText().charAt(i) == '\n';
        }
        return false;
    }
}

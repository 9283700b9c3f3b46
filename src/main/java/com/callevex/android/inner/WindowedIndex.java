/*
 * Keeps a Compose MutableState holding an IntRange derived from an index, and getValue returns its
 * current range. updateIndex recomputes the range only when the index changes, so observers of the
 * state see no write for a repeated index.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
public final class WindowedIndex implements MutableFloatState {
    private static final WindowedIndexCompanion Companion = new WindowedIndexCompanion();
    // Page-aligned range around the last index, widened by the margin on both sides
    public final MutableState range;
    public final int margin;
    public final int pageSize;
    public int lastIndex;

    public WindowedIndex(int i, int i2, int i3) {
        this.pageSize = i2;
        this.margin = i3;
        Companion.getClass();
        // Rounds down to a page start; for example, index 23 with pageSize 10 and margin 5 gives a
        // start of 20 and bounds 15 and 35. pageSize must be nonzero, or the division throws
        // ArithmeticException.
        int i4 = (i / i2) * i2;
        this.range = ComposeStateFactory.mutableStateOf(ComposeStateFactory.intRange(Math.max(i4 - i3, 0), i4 + i2 + i3), CommentRepository.DEFAULT);
        this.lastIndex = i;
    }

    public final void updateIndex(int i) {
        if (i != this.lastIndex) {
            this.lastIndex = i;
            Companion.getClass();
            int i2 = this.pageSize;
            int i3 = (i / i2) * i2;
            int i4 = this.margin;
            // The lower bound is clamped at 0; for example, index 3 with pageSize 10 and margin 5
            // gives bounds 0 and 15.
            IntRange newRange = ComposeStateFactory.intRange(Math.max(i3 - i4, 0), i3 + i2 + i4);
            this.range.setValue(newRange);
        }
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.range.getValue();
    }
}

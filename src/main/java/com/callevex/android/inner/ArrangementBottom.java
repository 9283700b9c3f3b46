/*
 * Lays out children against the end of the space by delegating to SpacingArrangements.arrangeEnd
 * with its flag false.
 */
package com.callevex.android.inner;

public final class ArrangementBottom implements Arrangement2 {
    @Override
    public final void arrange(Measurer measurer, int i, int[] iArr, int[] iArr2) {
        SpacingArrangements.arrangeEnd(i, iArr, iArr2, false);
    }

    @Override
    public final String toString() {
        return "Arrangement#Bottom";
    }
}

/*
 * Arrangement that ignores total size and measurer, placing items from the start via arrangeStart;
 * toString gives "Arrangement#Top".
 */
package com.callevex.android.inner;

public final class TopArrangement implements Arrangement2 {
    @Override
    public final void arrange(Measurer measurer, int totalSize, int[] size, int[] outPosition) {
        SpacingArrangements.arrangeStart(size, outPosition, false);
    }

    @Override
    public final String toString() {
        String name = "Arrangement#" + "Top";
        return name;
    }
}

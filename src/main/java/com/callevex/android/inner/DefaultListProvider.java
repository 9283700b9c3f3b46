/*
 * Returns Preconditions.calculateCellSizes for two cells and ignores the Measurer.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class DefaultListProvider implements ListFactory {

    @Override
    public final ArrayList createDefaultList(Measurer measurer, int i, int i2) {
        // two equal cells across the available size
        return Preconditions.calculateCellSizes(i, 2, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultListProvider;
    }

    /**
     * Every instance is equal to every other, so a fixed hash keeps equals and hashCode
     * consistent.
     */
    @Override
    public final int hashCode() {
        return -2;
    }
}

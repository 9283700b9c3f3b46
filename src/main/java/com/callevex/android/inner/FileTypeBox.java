/*
 * Pairs a box payload with a fixed numeric type code reported by getType.
 */
package com.callevex.android.inner;

public final class FileTypeBox implements BoxTyped {
    public final ObservableWrapper boxData;

    public FileTypeBox(ObservableWrapper data) {
        this.boxData = data;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}

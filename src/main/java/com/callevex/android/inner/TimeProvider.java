/*
 * Returns a long timestamp for a SelectionInfo and an int.
 */
package com.callevex.android.inner;

public interface TimeProvider {
    long readTimestamp(SelectionInfo selectionInfo, int i);
}

/*
 * Wraps a platform AccessibilityNodeInfo.CollectionItemInfo. obtain builds one from row and column
 * indexes and spans plus the selection state, with heading always false.
 */
package com.callevex.android.inner;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemWrapper {
    public Object info;

    public CollectionItemWrapper(Object info) {
        this.info = info;
    }

    public static CollectionItemWrapper obtain(int rowIndex, int rowSpan, int colIndex, int colSpan, boolean selected) {
        return new CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, colIndex, colSpan, false, selected));
    }
}

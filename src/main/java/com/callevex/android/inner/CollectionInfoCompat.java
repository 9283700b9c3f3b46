/*
 * Wraps a platform AccessibilityNodeInfo.CollectionInfo; obtain reorders its arguments because the
 * platform call takes hierarchical before selectionMode.
 */
package com.callevex.android.inner;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoCompat {
    public final Object info;

    public CollectionInfoCompat(Object info) {
        this.info = info;
    }

    public static CollectionInfoCompat obtain(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new CollectionInfoCompat(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }
}

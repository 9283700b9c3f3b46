/*
 * Compares two objects by a key chosen by mode: 0 orders Views by ascending top edge, 1 orders
 * TypedValueBox by kind, and any other mode orders Keyed by key through
 * ComposeUiHelpers.compareNullable.
 */
package com.callevex.android.inner;

import android.view.View;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {
    public final int mode;

    public MultiKeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                return ((View) a).getTop() - ((View) b).getTop();
            case 1:
                return ((TypedValueBox)a).kind - ((TypedValueBox)b).kind;
            default:
                return ComposeUiHelpers.compareNullable(((Keyed) a).key, ((Keyed) b).key);
        }
    }
}

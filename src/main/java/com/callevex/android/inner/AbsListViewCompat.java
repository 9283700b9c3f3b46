package com.callevex.android.inner;

import android.widget.AbsListView;

/**
 * Static pass-throughs to the AbsListView selected-child flag; a null list throws
 * NullPointerException.
 */
public abstract class AbsListViewCompat {

    public static boolean getSelectedChildViewEnabled(AbsListView lV) {
        return lV.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView lV, boolean z) {
        lV.setSelectedChildViewEnabled(z);
    }
}

/*
 * Static pass-throughs that read and set an AbsListView's selected-child-view-enabled flag, with
 * the list view passed in explicitly.
 */
package com.callevex.android.inner;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {

    public static boolean getSelectedChildViewEnabled(AbsListView listView) {
        return listView.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView listView, boolean enabled) {
        listView.setSelectedChildViewEnabled(enabled);
    }
}

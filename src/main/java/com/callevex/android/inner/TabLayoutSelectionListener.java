/*
 * Holds the TabLayout it was given and a mutable tabSelectedFlag that starts false.
 */
package com.callevex.android.inner;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutSelectionListener implements TabSelectedCallback {
    public final TabLayout tabLayout;
    public boolean tabSelectedFlag;

    public TabLayoutSelectionListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}

/*
 * Callback contract for tab changes: selected, unselected and reselected, each given the affected
 * tab.
 */
package com.callevex.android.inner;

public interface TabSelectionListener {
    void onTabReselected(TabModel tabModel);

    void onTabSelected(TabModel tabModel);

    void onTabUnselected(TabModel tabModel);
}

/*
 * On each reported layout change, asks the tab view to update its anchor from the stored view. The
 * call is skipped unless that view is visible (0 is VISIBLE).
 */
package com.callevex.android.inner;

import android.view.View;

public final class VisibilityLayoutListener implements View.OnLayoutChangeListener {
    public final TabView listener;
    public final View view;

    public VisibilityLayoutListener(TabView tabView, View view) {
        this.listener = tabView;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view = this.view;
        if (view.getVisibility() == 0) {
            this.listener.updateAnchor(view);
        }
    }
}

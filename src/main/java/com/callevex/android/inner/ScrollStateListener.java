/*
 * Scroll listener for a DropDownPopup that, when a touch scroll starts, cancels any posted
 * resizeRunnable and runs it at once.
 */
package com.callevex.android.inner;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ScrollStateListener implements AbsListView.OnScrollListener {
    public final DropDownPopup host;

    public ScrollStateListener(DropDownPopup dropDownPopup) {
        this.host = dropDownPopup;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        DropDownPopup dropDownPopup = this.host;
        PopupRunnable popupRunnable = dropDownPopup.resizeRunnable;
        PopupWindow popupWindow = dropDownPopup.popup;
        // Acts only on state 1 (SCROLL_STATE_TOUCH_SCROLL), and only when the popup's input method
        // mode is not 2 (INPUT_METHOD_NOT_NEEDED) and the popup has content.
        if (i != 1 || popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
            return;
        }
        dropDownPopup.handler.removeCallbacks(popupRunnable);
        popupRunnable.run();
    }
}

/*
 * Callback base where subclasses must implement onStateChanged, while onHidden and onSlide default
 * to doing nothing.
 */
package com.callevex.android.inner;

public abstract class ScrollStateCallback {

    public void onHidden(int i) {

    }

    public void onSlide(int attr0, float defStyle, int bottomSheetDialogTheme) {

    }

    public abstract void onStateChanged(int i);
}

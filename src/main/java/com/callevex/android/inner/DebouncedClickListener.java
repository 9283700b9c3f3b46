/*
 * Base click listener that disables the clicked view on each click and runs the action only when
 * at least 1000 ms have passed since the previous click.
 */
package com.callevex.android.inner;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final DebouncedClickCompanion Companion = new DebouncedClickCompanion();
    public long lastClickTime;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view != null) {
            view.setEnabled(false);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - this.lastClickTime) >= 1000) {
            ((LambdaDebouncedClickListener) this).onClickAction.invoke(view);
        }
        // This is updated even for skipped clicks, so of clicks at 0, 500 and 1200 ms only the
        // first runs, since 1200 - 500 is under 1000.
        this.lastClickTime = currentTimeMillis;
        // The view is re-enabled after the delay
        AppScheduling.Companion.getClass();
        AppSchedulingCompanion.postDelayed(new ViewRunnable(view, 0), 1000L);
    }
}

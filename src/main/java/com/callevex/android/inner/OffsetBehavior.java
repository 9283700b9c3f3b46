/*
 * Lets a CoordinatorLayout child be laid out normally and then shifted by a stored offset held in
 * a lazily created SelectionInfo helper. An offset set before the first layout is parked in
 * pendingOffset and applied by the next onLayoutChild.
 */
package com.callevex.android.inner;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior extends CoordinatorBehavior {
    public int pendingOffset;
    public SelectionInfo offsetHelper;

    public OffsetBehavior() {
        this.pendingOffset = 0;
    }

    public OffsetBehavior(int unused) {
        this.pendingOffset = 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            // The helper is created on the first layout only, so setOffset and getOffset see no
            // helper before then.
            offsetHelper = new SelectionInfo(child, 4);
        }

        SelectionInfo helper = offsetHelper;
        View view = (View) helper.data;
        // The child's top and left are read again after every layout, before offsetView runs.
        helper.rangeStart = view.getTop();
        helper.rangeEnd = view.getLeft();
        offsetHelper.offsetView();

        // A pending value of zero is skipped, so setOffset(0) before the first layout changes
        // nothing.
        if (pendingOffset != 0) {
            SelectionInfo helper2 = offsetHelper;
            if (helper2.prevOffset != pendingOffset) {
                helper2.prevOffset = pendingOffset;
                helper2.offsetView();
            }
            pendingOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.r(child, layoutDirection);
    }

    /**
     * Returns true only if a helper exists and the offset differs from the current one.
     */
    public final boolean setOffset(int newOffset) {
        SelectionInfo helper = offsetHelper;
        if (helper != null) {
            if (helper.prevOffset != newOffset) {
                helper.prevOffset = newOffset;
                helper.offsetView();
                return true;
            }
            return false;
        } else {
            pendingOffset = newOffset;
            return false;
        }
    }

    public final int getOffset() {
        SelectionInfo helper = offsetHelper;
        if (helper != null) {
            return helper.prevOffset;
        }
        return 0;
    }
}

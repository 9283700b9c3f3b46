/*
 * Gives every RecyclerView item the same fixed left, top, right and bottom offsets, which are
 * fixed in the constructor.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public SpacingItemDecoration2(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        // With no adapter attached, outRect is left as it was passed in.
        if (recyclerView.getAdapter() != null) {
            // Rect.set takes left, top, right, bottom, an order that differs from the
            // constructor's left, right, top, bottom.
            rect.set(this.left, this.top, this.right, this.bottom);
        }
    }
}

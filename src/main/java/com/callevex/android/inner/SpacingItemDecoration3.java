/*
 * RecyclerView decoration that sets each item's offsets from one spacing value according to mode.
 * Modes 0 and 1 give the same horizontal-only spacing, leaving out the outer side of the first and
 * last items. Every other mode pads all four sides equally.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SpacingItemDecoration（RecyclerView 间距）。
 */
public final class SpacingItemDecoration3 extends RecyclerView.ItemDecoration {

    public final int mode;
    public final int spacing;

    public SpacingItemDecoration3(int spacing, int mode) {
        super();
        this.mode = mode;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {

        switch (this.mode) {
            case 0:
                // 横向间距，首项左侧与末项右侧不留
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter attached, outRect is not changed, so this case adds no offset.
                if (adapter != null) {
                    // A view without an adapter position gets NO_POSITION (-1), which never equals
                    // 0, so it receives left spacing.
                    boolean isFirst = parent.getChildAdapterPosition(view) == 0;
                    boolean isLast = parent.getChildAdapterPosition(view)
                            == adapter.getItemCount() - 1;
                    int spacing = this.spacing;
                    // For example, spacing 8 over 3 items gives position 0 (0,0,8,0), position 1
                    // (8,0,8,0) and position 2 (8,0,0,0), so neighbours end up 16 apart. A single
                    // item gets all zeros because it is both first and last.
                    outRect.set(isFirst ? 0 : spacing, 0, isLast ? 0 : spacing, 0);
                }
                break;
            case 1:
                // 同 case 0
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.Adapter adapter2 = parent.getAdapter();
                if (adapter2 != null) {
                    boolean isFirst2 = parent.getChildAdapterPosition(view) == 0;
                    boolean isLast2 = parent.getChildAdapterPosition(view)
                            == adapter2.getItemCount() - 1;
                    int spacing2 = this.spacing;
                    outRect.set(isFirst2 ? 0 : spacing2, 0, isLast2 ? 0 : spacing2, 0);
                }
                break;
            default:
                // 四周均留间距
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(state, "state");
                int s = this.spacing;
                // Equal padding on every side leaves 2 × spacing between neighbours and a single
                // spacing at the list edges.
                outRect.set(s, s, s, s);
                break;
        }
    }
}

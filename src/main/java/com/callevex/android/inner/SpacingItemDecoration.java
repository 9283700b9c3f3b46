/*
 * RecyclerView decoration that adds vertical space between items: every item except the first gets
 * topSpacing above it, every item except the last gets bottomSpacing below it, and there is no
 * horizontal offset.
 */
package com.callevex.android.inner;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 item 间距
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int topSpacing;
    public final int bottomSpacing;

    public SpacingItemDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, the rect is left as it was passed in. Example: three items with top
        // 8 and bottom 4 give item 0 (0,0,0,4), item 1 (0,8,0,4) and item 2 (0,8,0,0); a lone item
        // gets no spacing.
        if (adapter != null) {
            boolean isFirstItem = parent.getChildAdapterPosition(view) == 0;
            boolean isLastItem = parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
            outRect.set(0, isFirstItem ? 0 : topSpacing, 0, isLastItem ? 0 : bottomSpacing);
        }
    }

}

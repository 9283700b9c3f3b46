/*
 * Holds an overlay view for a parent container. attach inflates the view if none was given, sends
 * clicks on its frame to the callback, adds it to the parent while invisible, and registers a
 * PositionLayoutListener that receives this holder and viewInfo on global layout.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.pieces.R;

public final class OverlayViewHolder {
    public View view;
    public final int layoutId = 0;

    public OverlayViewHolder(View view) {
        this.view = view;
    }

    public final void attach(Bounds3 viewInfo, ViewGroup parent, Function0 anchorListener) {
        Intrinsics.checkNotNullParameter(viewInfo, "viewInfo");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated only when none was supplied, and false stops the inflater from
        // attaching it because addView below does that.
        if (this.view == null) {
            this.view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        }
        View view = this.view;
        if (view != null) {
            View frameLayout = view.findViewById(R.id.frameLayout);
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new DispatchingClickListener(anchorListener, 12));
            }
        }
        // ViewGroup.addView throws if the view already has a parent, so attach should run once for
        // each view.
        parent.addView(this.view);
        View view2 = this.view;
        Intrinsics.checkNotNull(view2);
        // 4 is View.INVISIBLE: the view is still measured and laid out but stays hidden, and the
        // layout listener added next receives viewInfo.
        view2.setVisibility(4);
        View view3 = this.view;
        Intrinsics.checkNotNull(view3);
        view3.getViewTreeObserver().addOnGlobalLayoutListener(new PositionLayoutListener(this, viewInfo));
    }
}

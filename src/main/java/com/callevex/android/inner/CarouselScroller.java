/*
 * Smooth scroller for a RecyclerView whose behaviour is fixed by a mode chosen at construction.
 * Mode 1 centres the target view inside the parent. Mode 2 scrolls more slowly, at 100 ms per
 * inch. Mode 0 returns zero distances and no direction, so the scroller computes no movement of
 * its own. Every method not overridden for the current mode falls back to LinearSmoothScroller.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselScroller extends LinearSmoothScroller {
    /**
     * Read by every override and never changed after construction.
     */
    public final int mode;

    public CarouselScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Centres the target, as the other category layout managers do (mode 1).
     */
    public CarouselScroller(Context context) {
        this(context, 1);
    }

    /**
     * Builds a mode 0 scroller.
     */
    public CarouselScroller(RecyclerView.LayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 0;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (this.mode) {
            // Example: a box of 0..1000 and a view of 100..300 give 500 + 0 - 200 = 300, which
            // moves the view's centre from 200 to 500. Halving uses integer division, so odd sizes
            // can end one pixel off.
            case 1:
                // moves the view's center onto the box's center
                return ((boxEnd - boxStart) / 2) + boxStart + (-(((viewEnd - viewStart) / 2) + viewStart));
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 2:
                // The base class uses 25 ms per inch, so this is four times slower. At 400 dpi
                // each pixel takes 0.25 ms.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (this.mode) {
            case 0:
                // With a null vector, the base scroller has no direction in which to seek a target
                // that is not yet laid out.
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}

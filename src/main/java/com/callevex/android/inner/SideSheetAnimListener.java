/*
 * Drives a side sheet's margin from a ValueAnimator. On each frame, LerpUtils.lerp is given the
 * start margin, the animated fraction and 0. The result goes with the layout params to the sheet's
 * a.p0, and the view is asked for a new layout.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SideSheetAnimListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.sheet = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.sheet.a.p0(this.params, LerpUtils.lerp(this.startMargin, valueAnimator.getAnimatedFraction(), 0));
        // Runs on every frame so each updated margin value is laid out as the animation proceeds.
        this.view.requestLayout();
    }
}

/*
 * Animation that passes an alpha between startAlpha and endAlpha to setAlpha on the layout's z
 * field as it runs.
 */
package com.callevex.android.inner;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        int start = this.startAlpha;
        // Linear blend truncated to int: start 76, end 255, time 0.5 gives 89.5 + 76 = 165.5,
        // applied as 165.
        this.layout.z.setAlpha((int) ((this.endAlpha - start) * interpolatedTime + start));
    }
}

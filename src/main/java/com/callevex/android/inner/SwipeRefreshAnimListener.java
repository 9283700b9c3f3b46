/*
 * Handles animation end for a SwipeRefreshLayout, with type choosing the behaviour: 0 finishes the
 * start of a refresh, and any other value chains a 150 ms SwipeScaleAnimation on the circle view.
 * The start and repeat callbacks do nothing.
 */
package com.callevex.android.inner;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimListener implements Animation.AnimationListener {
    public final int type;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.type = i;
        this.layout = swipeRefreshLayout;
    }

    private final void ignoreRepeat(Animation animation) {
    }

    private final void ignoreStart(Animation animation) {
    }

    private final void ignoreRepeatDefault(Animation animation) {
    }

    private final void ignoreStartDefault(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = this.layout;
                // When c is set, z is made fully opaque at alpha 255 and started, b.refresh() runs
                // only if E is also set and b is non-null, and the current top of t is stored in
                // n. When c is not set, l() is called instead.
                if (swipeRefreshLayout.c) {
                    swipeRefreshLayout.z.setAlpha(255);
                    swipeRefreshLayout.z.start();
                    if (swipeRefreshLayout.E) {
                        Refreshable refreshable = swipeRefreshLayout.b;
                        if (refreshable != null) {
                            refreshable.refresh();
                        }
                    }
                    swipeRefreshLayout.n = swipeRefreshLayout.t.getTop();
                    return;
                }
                swipeRefreshLayout.l();
                return;
            default:
                SwipeRefreshLayout swipeRefreshLayout2 = this.layout;
                // The new animation is built with mode 1 and kept in B so the layout can refer to
                // it.
                SwipeScaleAnimation scaleAnimation = new SwipeScaleAnimation(swipeRefreshLayout2, 1);
                swipeRefreshLayout2.B = scaleAnimation;
                scaleAnimation.setDuration(150L);
                ProgressCircleView circleView = swipeRefreshLayout2.t;
                // The view's listener is detached and its running animation cleared before B
                // starts on the same view.
                circleView.animationListener = null;
                circleView.clearAnimation();
                swipeRefreshLayout2.t.startAnimation(swipeRefreshLayout2.B);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

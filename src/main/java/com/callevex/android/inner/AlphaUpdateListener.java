/*
 * Pushes each frame of a ValueAnimator into a FadeController. The current animated value either
 * becomes the alpha of the controller's four optional views or goes to its setValue method. The
 * mode fixed at construction picks which of the two paths runs on every frame.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks the path: 0, and any value other than 1 or 2, sets the view alphas, while 1 and 2 both
     * call setValue.
     */
    public final int mode;
    public final FadeController target;

    public AlphaUpdateListener(FadeController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                FadeController target = this.target;
                // The animator must produce Float values; any other type fails this cast with a
                // ClassCastException on the first frame.
                float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
                View view = target.firstView;
                // Each of the four views may be null and is then skipped, so a controller with
                // only some views set still animates the rest.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = target.secondView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = target.thirdView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                }
                View view4 = target.fourthView;
                if (view4 != null) {
                    view4.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                FadeController target2 = this.target;
                target2.setValue(((Float) animator.getAnimatedValue()).floatValue());
                return;
            case 2:
                FadeController target3 = this.target;
                target3.setValue(((Float) animator.getAnimatedValue()).floatValue());
                return;
            default:
                FadeController target4 = this.target;
                float floatValue2 = ((Float) animator.getAnimatedValue()).floatValue();
                View view5 = target4.firstView;
                if (view5 != null) {
                    view5.setAlpha(floatValue2);
                }
                View view6 = target4.secondView;
                if (view6 != null) {
                    view6.setAlpha(floatValue2);
                }
                View view7 = target4.thirdView;
                if (view7 != null) {
                    view7.setAlpha(floatValue2);
                }
                View view8 = target4.fourthView;
                if (view8 != null) {
                    view8.setAlpha(floatValue2);
                    return;
                }
                return;
        }
    }
}

/*
 * Drives either the opacity or the uniform scale of the target's view from a ValueAnimator's
 * animated value. The type code fixed at construction picks which one, and the choice never
 * changes.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 sends each animated value to setAlpha; any other value applies it to both scaleX and
     * scaleY.
     */
    public final int type;

    public final ItemHost target;

    public AlphaScaleUpdater(ItemHost host, int i) {
        this.type = i;
        this.target = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                FadeTarget fadeTarget = this.target;
                fadeTarget.getClass();
                // The animator must produce Float values, as a float animator does; any other
                // value type fails this cast.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                fadeTarget.view.setAlpha(floatValue);
                return;
            default:
                FadeTarget scaleTarget = this.target;
                scaleTarget.getClass();
                float scale = (Float) valueAnimator.getAnimatedValue();
                View view = scaleTarget.view;
                // Both axes get the same value, so an animated 0.5 halves the view's width and
                // height together.
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}

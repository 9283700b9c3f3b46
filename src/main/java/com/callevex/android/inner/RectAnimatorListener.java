/*
 * Animator update listener that, on each frame, recomputes rectangle l of an
 * IntensifyImageDelegate from its rectangles q and r and the animated fraction. It then calls the
 * delegate's b, e and d methods in that order and logs the update.
 */
package com.callevex.android.inner;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;

import me.kareluo.intensify.image.IntensifyImageView;

public final class RectAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final IntensifyImageDelegate delegate;

    public RectAnimatorListener(IntensifyImageDelegate intensifyImageDelegate) {
        this.delegate = intensifyImageDelegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; this fraction feeds all four edge calculations.
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        IntensifyImageDelegate intensifyImageDelegate = this.delegate;
        RectF fromRect = intensifyImageDelegate.q;
        RectF toRect = intensifyImageDelegate.r;
        RectF currentRect = intensifyImageDelegate.l;
        float left = fromRect.left;
        float newLeft = ArrayFactoryKt.interpolate(toRect.left, left, fraction, left);
        float top = fromRect.top;
        float newTop = ArrayFactoryKt.interpolate(toRect.top, top, fraction, top);
        float right = fromRect.right;
        float newRight = ArrayFactoryKt.interpolate(toRect.right, right, fraction, right);
        float bottom = fromRect.bottom;
        // Each edge comes from ArrayFactoryKt.interpolate given the r edge, the q edge and the
        // fraction, and the results overwrite l in place.
        currentRect.set(newLeft, newTop, newRight, ArrayFactoryKt.interpolate(toRect.bottom, bottom, fraction, bottom));
        IntensifyImageView intensifyImageView = intensifyImageDelegate.a;
        intensifyImageDelegate.b();
        // getClass() throws NullPointerException if the delegate's view is null, before e and d
        // run.
        intensifyImageView.getClass();
        intensifyImageDelegate.e();
        intensifyImageDelegate.d();
        Log.d("IntensifyImageDelegate", "Anim Update.");
    }
}

/*
 * Animates a view through window inset changes. Each time insets are applied to a laid-out view,
 * every inset type is compared with the previously seen insets. If any type changed, an animation
 * over those types is prepared and started from the next pre-draw. lastInsets carries that
 * baseline between calls and takes the new insets once an animation is set up. Before layout, or
 * when no baseline exists, the insets only update the baseline and are returned through
 * forwardToViewIfNeeded.
 */
package com.callevex.android.inner;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationCallback implements View.OnApplyWindowInsetsListener {
    public final AnimationCallback callback;
    public WindowInsetsCompat lastInsets;

    public InsetsAnimationCallback(View view, AnimationCallback callback) {
        this.callback = callback;
        WeakHashMap weakHashMap = ViewCompat.propertyAnimatorMap;
        // Seeds the baseline from the view's current root insets, copied through the builder for
        // the running API level (30 and up, 29, or older); it stays null when the view reports
        // none.
        WindowInsetsCompat rootInsets = ViewInsetsAccess.getRootWindowInsets(view);
        int sdk = Build.VERSION.SDK_INT;
        // keep a copy of the current root insets to diff against later
        this.lastInsets = rootInsets != null
                ? (sdk >= 30 ? new InsetsBuilder30(rootInsets) : sdk >= 29 ? new InsetsBuilder29(rootInsets) : new InsetsBuilder20(rootInsets)).build()
                : null;
    }

    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Nothing animates before layout; the insets are only recorded as the baseline.
        if (!v.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.ofViewAndInsets(v, insets);
            return InsetsAnimationImpl.forwardToViewIfNeeded(v, insets);
        }
        WindowInsetsCompat newInsets = WindowInsetsCompat.ofViewAndInsets(v, insets);
        InsetsHolder insetsHolder = newInsets.impl;
        WindowInsetsCompat windowInsetsCompat = this.lastInsets;
        // A missing baseline is retried from the root insets once; if it is still absent, the new
        // insets become the baseline without animating.
        if (windowInsetsCompat == null) {
            WeakHashMap weakHashMap = ViewCompat.propertyAnimatorMap;
            windowInsetsCompat = ViewInsetsAccess.getRootWindowInsets(v);
            this.lastInsets = windowInsetsCompat;
        }
        if (windowInsetsCompat == null) {
            this.lastInsets = newInsets;
            return InsetsAnimationImpl.forwardToViewIfNeeded(v, insets);
        }
        AnimationCallback j = InsetsAnimationImpl.getCallback(v);
        // Insets equal to those the view's callback last dispatched start no second animation.
        if (j != null && Objects.equals(j.dispatchedInsets, insets)) {
            return InsetsAnimationImpl.forwardToViewIfNeeded(v, insets);
        }
        int i = 0;
        int i2 = 0;
        // collect the inset types whose values changed
        for (int i3 = 1; i3 <= 256; i3 <<= 1) {
            // Type masks run 1, 2, 4 and so on up to 256, nine in all; i2 gains the bit of each
            // type whose insets differ from the baseline.
            Insets2 insetsFor = insetsHolder.getInsetsFor(i3);
            Insets2 insetsFor2 = windowInsetsCompat.impl.getInsetsFor(i3);
            if (!insetsFor.equals(insetsFor2)) {
                i2 |= i3;
            }
        }
        // No type changed, so nothing animates and the baseline is kept.
        if (i2 == i) {
            return InsetsAnimationImpl.forwardToViewIfNeeded(v, insets);
        }
        Interpolator interpolator = InsetsAnimationImpl.DEFAULT_INSET_INTERPOLATOR;
        // When bit 8, the IME type, changed, a taller bottom inset than before selects the show
        // interpolator; otherwise the hide one is used.
        if ((i2 & 8) != 0) {
            if (insetsHolder.getInsetsFor(8).bottom > windowInsetsCompat.impl.getInsetsFor(8).bottom) {
                interpolator = InsetsAnimationImpl.SHOW_IME_INTERPOLATOR;
            } else {
                interpolator = InsetsAnimationImpl.HIDE_IME_INTERPOLATOR;
            }
        }
        // The animation runs for 160 ms over the changed types, with its fraction starting at 0.
        InterpolatorCompat interpolatorCompat = new InterpolatorCompat(i2, interpolator, 160L);
        interpolatorCompat.compat.setFraction(0.0f);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat.setDuration(interpolatorCompat.compat.getDurationMillis());
        Insets2 insetsFor3 = insetsHolder.getInsetsFor(i2);
        Insets2 insetsFor4 = windowInsetsCompat.impl.getInsetsFor(i2);
        // Bounds take the smaller and the larger value of each side over the changed types; for
        // example, bottom 0 before and 300 after gives 0 and 300.
        InsetsBounds insetsBounds = new InsetsBounds(new Insets2(Math.min(insetsFor3.left, insetsFor4.left), Math.min(insetsFor3.top, insetsFor4.top), Math.min(insetsFor3.right, insetsFor4.right), Math.min(insetsFor3.bottom, insetsFor4.bottom)), 28, new Insets2(Math.max(insetsFor3.left, insetsFor4.left), Math.max(insetsFor3.top, insetsFor4.top), Math.max(insetsFor3.right, insetsFor4.right), Math.max(insetsFor3.bottom, insetsFor4.bottom)));
        InsetsAnimationImpl.dispatchOnPrepare(v, interpolatorCompat, insets, false);
        ofFloat.addUpdateListener(new InsetsUpdateListener(interpolatorCompat, newInsets, windowInsetsCompat, i2, v));
        ofFloat.addListener(new AnimatorEndListener(v, 2, interpolatorCompat));
        // The animator is started from a pre-draw callback, not here.
        PreDrawHelper.add(v, new AnimationStarter(v, interpolatorCompat, insetsBounds, ofFloat));
        this.lastInsets = newInsets;
        return InsetsAnimationImpl.forwardToViewIfNeeded(v, insets);
    }
}

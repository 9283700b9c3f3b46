/*
 * Animation listener that, when the animation ends, runs the callback and then marks the owning
 * container as no longer animating.
 */
package com.callevex.android.inner;

import android.view.animation.Animation;

public final class AnimationEndListener extends AnimationListenerAdapter {

    public final AnimatedContainer owner;
    public final AnimationCallback callback;


    public AnimationEndListener(AnimatedContainer owner, AnimationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The callback runs first, so it still sees owner.animating as true.
        this.callback.onFinished();
        this.owner.animating = false;
    }
}

/*
 * Bridges Animatable2 events to an owner: at start the drawable goes to the owner's a method, and
 * at end the tint list read from the owner (as ob4) through b.o is applied again, if one is set.
 */
package com.callevex.android.inner;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {

    public final ps owner;

    public AnimationCallbackAdapter(ps owner) {
        this.owner = owner;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList colorStateList = ((ob4) this.owner).b.o;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        this.owner.a(drawable);
    }
}

/*
 * Static helpers that call newer EdgeEffect members and fall back when the call throws. This
 * happens, for example, when the method or constructor is absent on the running platform.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    // Falls back to a plain pull when onPullDistance is unavailable.
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable e) {
            edgeEffect.onPull(deltaDistance, displacement);
            // In the fallback, the pull is still applied with plain onPull, but 0 is reported
            // because that call gives no consumed distance.
            return 0.0f;
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable e) {
            // A missing getDistance is treated as no stretch at all.
            return 0.0f;
        }
    }

    public static EdgeEffect create(Context context, AttributeSet attributeSet) {
        try {
            return new EdgeEffect(context, attributeSet);
        } catch (Throwable e) {
            // Falls back to the constructor that takes only a context, so the attributes are
            // dropped.
            return new EdgeEffect(context);
        }
    }
}

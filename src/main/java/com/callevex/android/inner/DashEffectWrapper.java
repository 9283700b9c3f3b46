/*
 * Holds an Android DashPathEffect so it can be passed around as a StrokeEffect.
 */
package com.callevex.android.inner;

import android.graphics.DashPathEffect;

public final class DashEffectWrapper implements StrokeEffect {

    public final DashPathEffect effect;

    public DashEffectWrapper(DashPathEffect effect) {
        this.effect = effect;
    }
}

/*
 * Android EdgeEffect subclass that stores the display density read from the context through
 * SlotTableUtils. It resets pullAmount to zero before passing each absorb, pull and release call
 * on to the platform implementation.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends EdgeEffect {
    public final float density;

    public float pullAmount;

    public OverscrollEdgeEffect(Context context) {
        super(context);
        this.density = SlotTableUtils.densityOf(context).density * 1;
    }

    @Override
    public final void onAbsorb(int i) {
        this.pullAmount = 0.0f;
        super.onAbsorb(i);
    }

    @Override
    public final void onPull(float f) {
        this.pullAmount = 0.0f;
        super.onPull(f);
    }

    @Override
    public final void onRelease() {
        this.pullAmount = 0.0f;
        super.onRelease();
    }

    @Override
    public final void onPull(float f, float f2) {
        this.pullAmount = 0.0f;
        super.onPull(f, f2);
    }
}

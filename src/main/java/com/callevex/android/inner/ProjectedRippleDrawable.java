/*
 * RippleDrawable built with a fixed ripple color and no content. It gets a ColorDrawable mask only
 * when circular.
 */
package com.callevex.android.inner;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {

    public final boolean circular;

    public Color2 listener;

    public Integer cachedValue;

    public boolean projected;

    public static final EmptyHolderB2 Companion = new EmptyHolderB2();

    public ProjectedRippleDrawable(boolean isCircular) {
        super(ColorStateList.valueOf(-16777216), null,
                    isCircular ? new ColorDrawable(-1) : null);
        circular = isCircular;
    }

    // Reports the drawable as projected only while the superclass computes its dirty bounds.
    @Override
    public final Rect getDirtyBounds() {
        // Circular drawables leave projected false. Non-circular ones set it, so any isProjected()
        // call made while super.getDirtyBounds runs returns true.
        if (!circular)
            projected = true;
        Rect bounds = (super.getDirtyBounds());
        // Reset immediately, so isProjected returns false whenever it is called outside
        // getDirtyBounds.
        projected = false;
        return bounds;
    }

    @Override
    public final boolean isProjected() {
        return projected;
    }
}

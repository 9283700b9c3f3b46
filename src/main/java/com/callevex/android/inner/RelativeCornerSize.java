/*
 * Corner size given as a fraction of a rectangle's shorter side: measure multiplies min(width,
 * height) by ratio, so a 200 by 100 rect with ratio 0.5 gives 50. Equality and hash depend only on
 * ratio.
 */
package com.callevex.android.inner;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements RectMeasure {
    public final float ratio;

    public RelativeCornerSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final float measure(RectF rectF) {
        return Math.min(rectF.width(), rectF.height()) * this.ratio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }
        RelativeCornerSize that = (RelativeCornerSize) obj;
        return this.ratio == that.ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}

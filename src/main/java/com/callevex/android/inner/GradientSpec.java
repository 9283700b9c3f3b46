/*
 * Describes a gradient by an int kind, a colour array and two points that share the last
 * constructor argument as their second coordinate.
 */
package com.callevex.android.inner;

public final class GradientSpec {
    public final int[] colors;
    public final int kind;
    public final PointValue[] points;

    public GradientSpec(int i, int i2, int i3, int i4, int[] iArr) {
        this.kind = i;
        this.colors = iArr;
        this.points = new PointValue[]{new PointValue(i2, (float) i4), new PointValue(i3, (float) i4)};
    }

    /**
     * Equality and hash use kind alone, so specs that differ only in colours or points compare
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GradientSpec)) {
            return false;
        }
        return this.kind == ((GradientSpec) obj).kind;
    }

    @Override
    public final int hashCode() {
        return this.kind;
    }
}

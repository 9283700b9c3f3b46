/*
 * Path segment of kind 3 holding a single y value.
 */
package com.callevex.android.inner;

public final class VerticalTo extends PathSegment {
    public final float y;

    public VerticalTo(float f) {
        super(3);
        this.y = f;
    }

    @Override
    public final boolean equals(Object obj) {
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Float.hashCode.
        return !(obj instanceof VerticalTo) ? false : Float.compare(this.y, ((VerticalTo) obj).y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return ArrayFactoryKt.closeWith(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}

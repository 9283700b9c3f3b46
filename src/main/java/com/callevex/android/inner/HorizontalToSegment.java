/*
 * Path segment that holds one horizontal target x and passes 3 to PathSegment. Equality uses
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches Float.hashCode;
 * toString prints HorizontalTo(x=...).
 */
package com.callevex.android.inner;

public final class HorizontalToSegment extends PathSegment {
    public final float x;

    public HorizontalToSegment(float f) {
        super(3);
        this.x = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalToSegment)) {
            return false;
        }
        return Float.compare(this.x, ((HorizontalToSegment) obj).x) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public final String toString() {
        return LogUtils.appendClosing(new StringBuilder("HorizontalTo(x="), this.x, ')');
    }
}

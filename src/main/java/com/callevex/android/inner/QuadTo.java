/*
 * Immutable path segment made of four float coordinates for a quadratic curve. Equality, hashing
 * and toString cover all four values.
 */
package com.callevex.android.inner;

public final class QuadTo extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadTo(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadTo)) {
            return false;
        }
        QuadTo other = (QuadTo) obj;
        // Float.compare makes NaN equal to NaN and makes 0.0f differ from -0.0f, unlike ==.
        return Float.compare(this.x1, other.x1) == 0 && Float.compare(this.y1, other.y1) == 0 && Float.compare(this.x2, other.x2) == 0 && Float.compare(this.y2, other.y2) == 0;
    }

    public int hashCode() {
        // x1, y1 and x2 are combined in that order through ErrorLogger.combineHash, and y2's hash
        // is added last.
        return Float.hashCode(this.y2) + ErrorLogger.combineHash(ErrorLogger.combineHash(Float.hashCode(this.x1) * 31, this.y1, 31), this.x2, 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("QuadTo(x1=");
        builder.append(this.x1);
        builder.append(", y1=");
        builder.append(this.y1);
        builder.append(", x2=");
        builder.append(this.x2);
        builder.append(", y2=");
        return ArrayFactoryKt.appendClosing(builder, this.y2, ')');
    }
}

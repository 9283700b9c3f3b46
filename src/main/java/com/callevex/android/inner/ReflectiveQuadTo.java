/*
 * Value object for a path operation with one control point; equality, hashing and the text form
 * all derive from its two coordinates.
 */
package com.callevex.android.inner;

public final class ReflectiveQuadTo extends PathOperation {
    public final float controlX;
    public final float controlY;

    public ReflectiveQuadTo(float f, float f2) {
        super(1);
        this.controlX = f;
        this.controlY = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveQuadTo)) {
            return false;
        }
        ReflectiveQuadTo reflectiveQuadTo = (ReflectiveQuadTo) obj;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which matches
        // Float.hashCode.
        return Float.compare(this.controlX, reflectiveQuadTo.controlX) == 0 && Float.compare(this.controlY, reflectiveQuadTo.controlY) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 × hash(x) + hash(y), so swapping x and y usually changes the hash.
        return Float.hashCode(this.controlY) + (Float.hashCode(this.controlX) * 31);
    }

    @Override
    public final String toString() {
        float f = this.controlX;
        float f2 = this.controlY;
        // A point of (1.5, 2.0) prints as "ReflectiveQuadTo(x=1.5, y=2.0)".
        StringBuilder sb = new StringBuilder("ReflectiveQuadTo(x=");
        sb.append(f);
        sb.append(", y=");
        sb.append(f2);
        sb.append(')');
        return sb.toString();
    }
}

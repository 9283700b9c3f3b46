/*
 * An immutable path segment holding the two relative offset pairs of a quadratic curve. It
 * provides value equality, hashing and a readable string form.
 */
package com.callevex.android.inner;

public final class RelativeQuadTo extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeQuadTo(float f, float f2, float f3, float f4) {
        super(1);
        this.dx1 = f;
        this.dy1 = f2;
        this.dx2 = f3;
        this.dy2 = f4;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo relativeQuadTo = (RelativeQuadTo) other;
        // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart, which matches
        // Float.hashCode, so equal segments hash alike.
        if (Float.compare(this.dx1, relativeQuadTo.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, relativeQuadTo.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, relativeQuadTo.dx2) != 0) {
            return false;
        }
        return Float.compare(this.dy2, relativeQuadTo.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds dx1, dy1 and dx2 through hashStep with factor 31, then adds dy2's hash without a
        // further multiply.
        return Float.hashCode(this.dy2) + ErrorLogger.hashStep(ErrorLogger.hashStep(Float.hashCode(this.dx1) * 31, this.dy1, 31), this.dx2, 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RelativeQuadTo(dx1=");
        stringBuilder.append(this.dx1);
        stringBuilder.append(", dy1=");
        stringBuilder.append(this.dy1);
        stringBuilder.append(", dx2=");
        stringBuilder.append(this.dx2);
        stringBuilder.append(", dy2=");
        return ArrayFactoryKt.appendAndBuild(stringBuilder, this.dy2, ')');
    }
}

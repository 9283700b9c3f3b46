/*
 * Value object for a path command that draws a line by an offset from the current point. It passes
 * type code 3 to PathSegment and compares dx and dy with Float.compare.
 */
package com.callevex.android.inner;

/**
 * A relative line-to path command.
 */
public final class RelativeLineToSegment extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeLineToSegment(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RelativeLineToSegment))
            return false;

        RelativeLineToSegment that = (RelativeLineToSegment) other;
        // Unlike ==, Float.compare treats NaN as equal to NaN and treats 0.0f as different from
        // -0.0f.
        if (Float.compare(this.dx, that.dx) != 0)
            return false;
        return Float.compare(this.dy, that.dy) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(dx);
        // Gives 31 * hash(dx) + hash(dy); both hashes are bit-based, which keeps them consistent
        // with the Float.compare equality.
        return Float.hashCode(dy) + result * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeLineTo(dx=");
        sb.append(dx);
        sb.append(", dy=");
        return ArrayFactoryKt.appendFloatField(sb, this.dy, ')');
    }
}

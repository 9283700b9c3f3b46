/*
 * Immutable rounded rectangle made of four float edges and one packed long radius per corner, read
 * and compared through RadiusUtils. Width and height come from the edges, and equality and hashing
 * cover all eight fields. toString picks the shortest form that still shows every radius.
 */
package com.callevex.android.inner;

public final class RoundRectValue {
    public static final RoundRectValueCompanion Companion;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Each corner radius is packed into one long, and RadiusUtils.getX and getY read its two
     * parts.
     */
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        Companion = new RoundRectValueCompanion();
        long j = RadiusUtils.DEFAULT;
        ComposeStateFactory.packFloats(RadiusUtils.getX(j), RadiusUtils.getY(j));
    }

    public RoundRectValue(float f, float f2, float f3, float f4, long j, long j2, long j3, long j4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.topLeftRadius = j;
        this.topRightRadius = j2;
        this.bottomRightRadius = j3;
        this.bottomLeftRadius = j4;
    }

    public final float getHeight() {
        // Bottom minus top with no clamping: top 10 and bottom 30 give 20, and swapped edges give
        // a negative height.
        return this.bottom - this.top;
    }

    public final float getWidth() {
        // Right minus left with no clamping, so swapped edges give a negative width.
        return this.right - this.left;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundRectValue)) {
            return false;
        }
        RoundRectValue roundRectValue = (RoundRectValue) other;
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, which == would not do.
        if (Float.compare(this.left, roundRectValue.left) != 0 || Float.compare(this.top, roundRectValue.top) != 0 || Float.compare(this.right, roundRectValue.right) != 0 || Float.compare(this.bottom, roundRectValue.bottom) != 0) {
            return false;
        }
        // Corners are compared top-left, top-right, bottom-right, then bottom-left, and the check
        // stops at the first mismatch.
        if (!RadiusUtils.equal(this.topLeftRadius, roundRectValue.topLeftRadius)) {
            return false;
        }
        if (!RadiusUtils.equal(this.topRightRadius, roundRectValue.topRightRadius)) {
            return false;
        }
        if (!RadiusUtils.equal(this.bottomRightRadius, roundRectValue.bottomRightRadius)) {
            return false;
        }
        if (!RadiusUtils.equal(this.bottomLeftRadius, roundRectValue.bottomLeftRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four edges are folded with factor 31, then three radii, and the bottom-left radius
        // hash is added last. Any field added to equals also needs to enter here.
        int d = ErrorLogger.mixFloat(ErrorLogger.mixFloat(ErrorLogger.mixFloat(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
        RadiusUtilsCompanion companion = RadiusUtils.Companion;
        return Long.hashCode(this.bottomLeftRadius) + MiscUtil.mixLong(MiscUtil.mixLong(MiscUtil.mixLong(d, 31, this.topLeftRadius), 31, this.topRightRadius), 31, this.bottomRightRadius);
    }

    @Override
    public final String toString() {
        // The rect part lists left, top, right and bottom in that order.
        String str = Constraints.formatFloat(this.left) + ", " + Constraints.formatFloat(this.top) + ", " + Constraints.formatFloat(this.right) + ", " + Constraints.formatFloat(this.bottom);
        long j = this.topLeftRadius;
        long j2 = this.topRightRadius;
        boolean a = RadiusUtils.equal(j, j2);
        long j3 = this.bottomRightRadius;
        long j4 = this.bottomLeftRadius;
        // When all four radii match, only one is printed: as radius= when its x and y parts are
        // equal, and as separate x= and y= when they differ. Any mismatch prints all four corners
        // through RadiusUtils.describe.
        if (a && RadiusUtils.equal(j2, j3) && RadiusUtils.equal(j3, j4)) {
            if (RadiusUtils.getX(j) == RadiusUtils.getY(j)) {
                return LogUtils.startBuilder("RoundRect(rect=", str, ", radius=").append(Constraints.formatFloat(RadiusUtils.getX(j))).append(')').toString();
            }
            return LogUtils.startBuilder("RoundRect(rect=", str, ", x=").append(Constraints.formatFloat(RadiusUtils.getX(j))).append(", y=").append(Constraints.formatFloat(RadiusUtils.getY(j))).append(')').toString();
        }
        StringBuilder p = LogUtils.startBuilder("RoundRect(rect=", str, ", topLeft=");
        p.append((Object) RadiusUtils.describe(j));
        p.append(", topRight=");
        p.append((Object) RadiusUtils.describe(j2));
        p.append(", bottomRight=");
        p.append((Object) RadiusUtils.describe(j3));
        p.append(", bottomLeft=");
        p.append((Object) RadiusUtils.describe(j4));
        p.append(')');
        return p.toString();
    }
}

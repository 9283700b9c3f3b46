/*
 * Builds zb6 corner shapes from four sizes given clockwise from top-left. It offers a shared
 * default with 50 percent on every corner, absolute sizes that are uniform or set per corner, and
 * a variant where mask bits force chosen corners to 0.
 */
package com.callevex.android.inner;

public abstract class CornerShapes {

    public static final zb6 defaultShape;

    static {
        // All four corners share one 50 percent size
        PercentSize half = new PercentSize(50);
        defaultShape = new zb6(half, half, half, half);
    }

    /**
     * One AbsoluteSize instance is reused for all four corners.
     */
    public static final zb6 uniformCorners(float radius) {
        AbsoluteSize size = new AbsoluteSize(radius);
        return new zb6(size, size, size, size);
    }

    public static final zb6 cornersOf(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new zb6(
                new AbsoluteSize(topLeft),
                new AbsoluteSize(topRight),
                new AbsoluteSize(bottomRight),
                new AbsoluteSize(bottomLeft));
    }

    /**
     * Mask bits 1, 2, 4 and 8 zero top-left, top-right, bottom-right and bottom-left in that
     * order; mask 5 keeps only topRight and bottomLeft as given.
     */
    public static zb6 cornersWithDefaults(float topLeft, float topRight, float bottomRight, float bottomLeft, int mask) {

        float resolvedTopLeft = (mask & 1) != 0 ? 0 : topLeft;
        float resolvedTopRight = (mask & 2) != 0 ? 0 : topRight;
        float resolvedBottomRight = (mask & 4) != 0 ? 0 : bottomRight;
        float resolvedBottomLeft = (mask & 8) != 0 ? 0 : bottomLeft;
        AbsoluteSize topLeftSize = new AbsoluteSize(resolvedTopLeft);
        AbsoluteSize topRightSize = new AbsoluteSize(resolvedTopRight);
        return new zb6(topLeftSize, topRightSize, new AbsoluteSize(resolvedBottomRight), new AbsoluteSize(resolvedBottomLeft));

    }
}

package com.alnovik.piecesbone.utils;

import com.callevex.android.stage.common.graphics.Point;

/**
 * Degree trigonometry for bone transforms, and a point-in-quadrilateral test for hit testing.
 */
public final class PiecesSkeletonUtils {
    private PiecesSkeletonUtils() {
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    /** Angle of (x, y) in radians, from -PI to PI. */
    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    /**
     * Whether p lies inside the quadrilateral a-b-c-d (corners in order, either winding): p must
     * be on the same side of all four edges.
     */
    public static boolean isPonintInner(Point a, Point b, Point c, Point d, Point p) {
        long s1 = cross(a, b, p);
        long s2 = cross(b, c, p);
        long s3 = cross(c, d, p);
        long s4 = cross(d, a, p);
        boolean allNonNegative = s1 >= 0 && s2 >= 0 && s3 >= 0 && s4 >= 0;
        boolean allNonPositive = s1 <= 0 && s2 <= 0 && s3 <= 0 && s4 <= 0;
        return allNonNegative || allNonPositive;
    }

    private static long cross(Point from, Point to, Point p) {
        return (long) (to.x - from.x) * (p.y - from.y) - (long) (to.y - from.y) * (p.x - from.x);
    }
}

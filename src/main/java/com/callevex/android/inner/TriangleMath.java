/*
 * Planar geometry helpers: a 2D cross product, and a triangle area computed from six packed
 * coordinates.
 */
package com.callevex.android.inner;

public final class TriangleMath {
    public static float cross(float f, float f2, float f3, float f4) {
        // Example: (1, 0) and (0, 1) give 1*1 - 0*0 = 1.
        return (f * f4) - (f2 * f3);
    }

    /**
     * p holds x0, y0, x1, y1, x2, y2 and needs at least six elements; a negative result is negated
     * before it is returned.
     */
    public static float triangleArea(float[] p) {
        float f = p[0];
        float f2 = p[1];
        float f3 = p[2];
        float f4 = p[3];
        float f5 = p[4];
        float f6 = p[5];
        
        float area = FloatArithmetic.scaledDifference(f, f6, f3 * f6 + (f2 * f5 + f * f4) - f4 * f5 - f2 * f3, 0.5F);
        return area < 0.0f ? -area : area;
    }
}

/*
 * Static float helpers for 3D math on jme3 vectors. They cover clamped inverse trigonometry,
 * relative-tolerance comparison, half-precision packing, a 2D side test, Bezier and Hermite curve
 * evaluation, recursive curve length, interpolation, power-of-two rounding and bounded random
 * integers. Each vector method evaluates the three axes independently through its scalar
 * counterpart. bezierLength builds on cubicHermiteVector and calls itself recursively. The shared
 * Random is seeded from the clock once, when the class loads.
 */
package com.callevex.android.inner;

import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;

import java.util.Random;

public abstract class MathUtils2 {
    /**
     * Seeded from the current time, so random sequences differ between runs. One instance is
     * shared by every caller of randomInt.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    /**
     * Negative zero and NaN are returned unchanged, because neither compares less than zero.
     */
    public static float abs(float x) {
        return x < 0 ? -x : x;
    }

    /**
     * Inputs at or beyond the domain edges are clamped: x >= 1 gives 0, and x <= -1 or NaN gives
     * pi. Rounding error just outside [-1, 1] therefore never produces NaN.
     */
    public static float safeAcos(float x) {
        if (-1.0f < x) {
            if (x < 1.0f) {
                return (float) Math.acos(x);
            }
            return 0.0f;
        }
        return 3.1415927f;
    }

    /**
     * Exact equality short-circuits first, which also covers two zeros. Otherwise the difference
     * is divided by the larger magnitude and compared with 1e-5. Example: 100 and 100.0005 give
     * about 5e-6, so true. If one value is zero and the other is not, the ratio is 1, so the
     * result is false.
     */
    public static boolean nearlyEqual(float a, float b) {
        if (a == b) {
            return true;
        }
        float diff = abs(a - b);
        float arg = diff / Math.max(abs(a), abs(b));
        return arg <= 0.00001f;
    }

    /**
     * x >= 1 clamps to pi/2, and x <= -1 or NaN clamps to -pi/2.
     */
    public static float safeAsin(float x) {
        if (-1.0f < x) {
            if (x < 1.0f) {
                return (float) Math.asin(x);
            }
            return 1.5707964f;
        }
        return -1.5707964f;
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    /**
     * NaN passes through unchanged, because both comparisons are false.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Special values are handled before any bit manipulation. NaN throws. Infinities map to the
     * half-precision infinity codes. Finite values beyond 65504, the largest half, saturate to the
     * largest finite code. Nonzero magnitudes below the small threshold map to the smallest
     * positive or negative code.
     */
    public static short floatToHalf(float f) {
        if (Float.isNaN(f)) {
            throw new UnsupportedOperationException("NaN to half conversion not supported!");
        } else if (f == Float.POSITIVE_INFINITY) {
            return 0x7C00;
        } else if (f == Float.NEGATIVE_INFINITY) {
            return (short) 0xFC00;
        } else if (f == 0.0f) {
            return 0x0000;
        } else if (f == -0.0f) {
            return (short) 0x8000;
        } else if (f > 65504.0f) {
            return 0x7BFF;
        } else if (f < -65504.0f) {
            return (short) (0xFBFF & 0xFBFF);
        } else if (f > 0 && f < 3.054738e-05f) {
            return 0x0001;
        } else if (f < 0 && f > -3.054738e-05f) {
            return (short) 0x8001;
        } else {

            // The sign moves from bit 31 to bit 15, and the top 10 mantissa bits are kept by
            // truncation, with no rounding. Example: 1.0f is 0x3F800000; subtracting 0x38000000
            // leaves 0x07800000, shifting by 13 gives 0x3C00, and with a zero mantissa the result
            // is 0x3C00.
            int fbits = Float.floatToIntBits(f);
            int sign = fbits >> 16 & 0x8000;          // sign only
            int val = (fbits & 0x7F800000) - 939524096; // extract the exponent and rebias it from float to half
            val = 0x7c00 & val >> 13;                 // shift the exponent into place and keep its five bits
            return (short) (val | sign | fbits >> 13 & 0x03ff);
        }
    }

    /**
     * Infinities and both zeros are matched exactly. Any other code is widened by moving the sign
     * to bit 31 and the mantissa up 13 bits, and by adding 114688 to the exponent field before the
     * shift. Example: 0x3C00 plus 0x1C000 is 0x1FC00, and shifting left by 13 gives 0x3F800000,
     * which is 1.0f.
     */
    public static float halfToFloat(short h) {
        switch (h) {
            case (short) 0xFC00:
                return Float.NEGATIVE_INFINITY;
            case (short) 0x7c00:
                return Float.POSITIVE_INFINITY;
            case (short) 0x0000:
                return 0.0f;
            case (short) 0x8000:
                return -0.0f;
            default:
                return Float.intBitsToFloat((h & 0x3ff) << 13
                        | ((0x8000 & h) << 16 | (h & 0x7c00) + 114688 << 13));
        }
    }

    /**
     * Returns the side of p relative to the directed line from x to y, using the sign of the 2D
     * cross product. For collinear points, -1 means p lies behind x, 1 means past y, and 0 means
     * between x and y inclusive. Example: x=(0,0), y=(1,0), p=(0,1) gives ax_by=1 and ay_bx=0, so
     * 1.
     */
    public static int pointSide(Vector2f x, Vector2f y, Vector2f p) {

        float ax = y.x - x.x;
        float ay = y.y - x.y;
        float bx = p.x - x.x;
        float by = p.y - x.y;

        float adota = ax * ax + ay * ay;
        float bdotb = bx * bx + by * by;
        float ax_by = ax * by;
        float ay_bx = ay * bx;

        if (ax_by > ay_bx) {
            return 1;
        }
        if (ax_by < ay_bx) {
            return -1;
        }
        if (ax * bx < 0) {
            return -1;
        }
        if (ay * by < 0) {
            return -1;
        }
        if (adota < bdotb) {
            return 1;
        }
        return 0;
    }

    /**
     * Each call compares the chord from pt0 to pt2 with the two-piece path through the midpoint
     * pt1. If the path is longer by more than 0.001, both halves are measured recursively;
     * otherwise the two piece lengths are summed. When u0 is 0 or u1 is 1, b or c is used directly
     * as that endpoint. tol is passed on as the s argument of cubicHermiteVector. The inputs are
     * cloned or freshly allocated, so a, b, c and d are never modified.
     */
    public static float bezierLength(Vector3f a, Vector3f b, Vector3f c, Vector3f d, float u0, float u1, float tol) {
        Vector3f pt0, pt1, pt2;
        float u05 = (u0 + u1) * 0.5f;
        float len;
        float len1, len2;
        pt0 = b.clone();
        if (u0 != 0) {
            cubicHermiteVector(u0, tol, a, b, c, d, pt0);
        }
        pt2 = c.clone();
        if (u1 != 1) {
            cubicHermiteVector(u1, tol, a, b, c, d, pt2);
        }

        pt1 = cubicHermiteVector(u05, tol, a, b, c, d, null);

        len = pt2.subtract(pt0).length();
        len1 = pt1.subtract(pt0).length();
        len2 = pt2.subtract(pt1).length();
        // Split the segment further while the chord is noticeably shorter than the two halves.
        if (len + 0.001F < len1 + len2) {
            len1 = bezierLength(a, b, c, d, u0, u05, tol);
            len2 = bezierLength(a, b, c, d, u05, u1, tol);
        }

        return len1 + len2;
    }

    /**
     * Bernstein form (1-u)^3 a + 3u(1-u)^2 b + 3u^2(1-u) c + u^3 d. The first three terms are
     * summed here and passed, together with d, u^2 and u, to FloatProducts.tripleProductAdd.
     */
    public static float cubicBezier(float u, float a, float b, float c, float d) {
        float q = (1.0f - u);
        float qq = q * q;
        float uu = u * u;
        return FloatProducts.tripleProductAdd(d, uu, u, c * 3.0f * uu * q + (b * 3.0f * u * qq + a * qq * q));
    }

    /**
     * result must be non-null and is written in place. Using an input point as result is harmless,
     * because each axis reads only its own component.
     */
    public static void cubicBezierVector(float u, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3, Vector3f result) {
        result.x = cubicBezier(u, p0.x, p1.x, p2.x, p3.x);
        result.y = cubicBezier(u, p0.y, p1.y, p2.y, p3.y);
        result.z = cubicBezier(u, p0.z, p1.z, p2.z, p3.z);
    }

    /**
     * Horner form ((A*u + B)*u + C)*u + b, so u = 0 returns b exactly. The coefficients combine a,
     * b, c and d weighted by s, with partial sums built by FloatArith.diffMulAdd.
     */
    public static float cubicHermite(float u, float s, float a, float b, float c, float d) {
        float twoS = s * 2.0f;
        float partial = FloatArith.diffMulAdd(3.0f, twoS, c, FloatArith.diffMulAdd(s, 3.0f, b, twoS * a));
        float negS = -s;
        return (((s * d + FloatArith.diffMulAdd(s, 2.0f, c, FloatArith.diffMulAdd(2.0f, s, b, negS * a))) * u
                + (negS * d + partial)) * u
                + (s * c + -1.0f * s * a)) * u + b;
    }

    /**
     * Allocates a vector when result is null and returns whichever vector was written.
     * bezierLength relies on both forms.
     */
    public static Vector3f cubicHermiteVector(float u, float s, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3, Vector3f result) {
        if (result == null) {
            result = new Vector3f();
        }
        result.x = cubicHermite(u, s, p0.x, p1.x, p2.x, p3.x);
        result.y = cubicHermite(u, s, p0.y, p1.y, p2.y, p3.y);
        result.z = cubicHermite(u, s, p0.z, p1.z, p2.z, p3.z);
        return result;
    }

    /**
     * t is clamped: t <= 0 returns a and t >= 1 returns b exactly, with no rounding drift at the
     * ends. Example: t = 0.25, a = 2, b = 6 gives 0.75*2 + 0.25*6 = 3.
     */
    public static float lerp(float t, float a, float b) {
        if (a == b || t <= 0) {
            return a;
        }
        if (t >= 1.0f) {
            return b;
        }
        return (1 - t) * a + t * b;
    }

    /**
     * Follows the same null-result rule as cubicHermiteVector, and each axis is clamped separately
     * by lerp.
     */
    public static Vector3f lerpVector(float t, Vector3f a, Vector3f b, Vector3f result) {
        if (result == null) {
            result = new Vector3f();
        }
        result.x = lerp(t, a.x, b.x);
        result.y = lerp(t, a.y, b.y);
        result.z = lerp(t, a.z, b.z);
        return result;
    }

    /**
     * Computed in double and then narrowed to float: 0 gives positive infinity, and negative
     * inputs give NaN.
     */
    public static float inverseSqrt(float x) {
        return (float) (1.0 / Math.sqrt(x));
    }

    public static float clamp01(float x) {
        return clamp(x, 0.0f, 1.0f);
    }

    /**
     * Copies the highest set bit of i-1 into every lower bit, then adds one. Example: 20 becomes
     * 19 (10011b), which spreads to 31 (11111b), plus one is 32. An exact power such as 16 stays
     * 16. Input 0 becomes -1, wraps back to 0, and the final adjustment returns 1.
     */
    public static int nextPowerOfTwo(int i) {
        i--;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        i++;
        return i + (i == 0 ? 1 : 0);
    }

    /**
     * The result lies in [from, to], both ends included. Example: from 3 to 5 gives size 3;
     * nextFloat in [0,1) scaled to [0,3) truncates to 0, 1 or 2, which shifts to 3, 4 or 5.
     */
    public static int randomInt(int from, int to) {
        int size = to - from + 1;
        return (int) (size * random.nextFloat()) + from;
    }

    public static float pow(float x, float y) {
        return (float) Math.pow(x, y);
    }
}

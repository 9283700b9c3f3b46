/*
 * Static float helpers and jME3 Transform operations. The Transform methods compose two
 * transforms, map points into and out of a transform's space, and interpolate between transforms.
 * Each writes into the caller's result, or into a new object when result is null. combine borrows
 * temporaries from TempVectorPool and releases them before returning.
 */
package com.callevex.android.inner;

import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;

import java.util.Random;
import java.util.logging.Logger;

public abstract class MathUtils3 {
    /**
     * Holds (1 + √5) / 2, about 1.618.
     */
    public static final float EPSILON_PHI;
    public static final float SQRT_2;
    public static final Logger LOGGER;

    static {
        Random random = MathUtils2.RANDOM;
        EPSILON_PHI = ((float) Math.sqrt(5)  + 1f)/ 2f ;
        SQRT_2 = (float) Math.sqrt(2) ;
        Math.sqrt(0.5);
        LOGGER = Logger.getLogger(MathUtils3.class.getName());
    }


    /**
     * The result takes the sign of mod. For x = -1 and mod = 3, r = -1 and then (-1 + 3) % 3 = 2.
     * For x >= 0 and mod > 0 the plain remainder is already in range.
     */
    public static float floorMod(float x, float mod) {
        float r = x % mod;
        return x >= 0 && mod > 0 ? r : (r + mod) % mod;
    }
    /**
     * With no arguments this returns positive infinity, and max returns negative infinity; NaN
     * never passes either comparison, so both skip it.
     */
    public static float min(float... values){
        float min = Float.POSITIVE_INFINITY;
        for (float value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }
    public static float max(float... values){
        float max = Float.NEGATIVE_INFINITY;
        for (float value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * Sums in double to keep precision; for (3, 4) the sum is 25 and length returns 5.
     */
    public static double lengthSquared(float... vector) {
        double sum = 0;
        for (float v : vector) {
            double d = v;
            sum += d * d;
        }
        return sum;
    }


    public static float length(float... vector) {
        return (float) Math.sqrt(lengthSquared(vector));
    }

    /**
     * Applies a first and then b. Scale is a.scale * b.scale, and rotation is b.rotation *
     * a.rotation, normalized. Translation is a.translation * b.scale, rotated by b.rotation, plus
     * b.translation. Every input is read before result is written.
     */
    public static Transform combine(Transform a, Transform b, Transform result) {
        TempVectorPool temps = TempVectorPool.obtain();
        Vector3f translation = temps.vec3A;
        Quaternion u = temps.quatA;
        Vector3f sh = temps.vec3B;
        Vector3f t2 = b.getTranslation();
        Quaternion q2 = b.getRotation();
        Vector3f s2 = b.getScale();
        a.getScale().mult(s2, sh);

        q2.mult(a.getRotation(), u);
        QuaternionUtils.normalize(u);
        a.getTranslation().mult(s2, translation);
        QuaternionUtils.rotate(q2, translation, translation);
        translation.addLocal(t2);
        if (result == null) {
            result = new Transform();
        }
        result.setTranslation(translation);
        result.setRotation(u);
        result.setScale(sh);
        // The pooled temporaries are handed back only after their values are stored in result.
        temps.release();
        return result;
    }
    public static Vector3f transformPoint(Transform transform,Vector3f point, Vector3f result){
        if (result == null) {
            result = new Vector3f();
        }
        Vector3f translation = transform.getTranslation();
        // result is overwritten by the scaled point before translation is added, so a translation
        // that is the same object as result is cloned first.
        if (translation == result) {
            translation = translation.clone();
        }
        Quaternion rotation = transform.getRotation();
        Vector3f scale = transform.getScale();
        point.mult(scale, result);
        QuaternionUtils.rotate(rotation,result,result);
        result.addLocal(translation);
        return result;
    }
    public static Vector3f inverseTransformPoint(Transform transform, Vector3f point, Vector3f result) {
        if (result == null) {
            result = new Vector3f();
        }
        Vector3f scale = transform.getScale();
        // Same guard as in transformPoint, since result is overwritten before the divide. The
        // steps run in reverse order: subtract translation, apply the inverse rotation, divide by
        // scale. A zero scale component gives an infinite or NaN coordinate.
        if (scale == result) {
            scale = scale.clone();
        }
        point.subtract(transform.getTranslation(), result);
        QuaternionUtils.rotateInverse(transform.getRotation(), result, result);
        result.divideLocal(scale);
        return result;
    }

    public static boolean approxEquals(float x, float y, float tolerance) {
        Checks.checkValue(tolerance, "relative tolerance");
        // Exact equality covers equal infinities and two zeros, which the relative test below
        // would reject.
        if (x == y) {
            return true;
        }

        float diff = MathUtils2.abs(x - y);

        // The tolerance is relative only. x = 100, y = 101 and tolerance 0.02 give 1 < 2.02, which
        // is true. A nonzero value compared with 0 is false for any tolerance up to 1.
        boolean withinRelativeTolerance =
                diff < tolerance * Math.max(MathUtils2.abs(x), MathUtils2.abs(y));

        return withinRelativeTolerance;
    }
    public static float lerp(float alpha, float a, float b) {
        // Equal endpoints are returned unchanged, so rounding cannot move them; alpha is not
        // clamped, so values outside [0, 1] extrapolate.
        if (a == b) {
            return a;
        }
        return alpha * b + (1.0f - alpha) * a;
    }
    /** Returns the median of the three values, which clamps {@code val} when {@code min <= max}. */
    public static float clamp(final float val, final float min, final float max) {
        // With min above max, val = 5, min = 4 and max = 2 take this branch and return 4, the
        // middle value.
        if (val >= min) {
            if (min >= max) {
                return min;
            }
            if (val >= max) {
                return max;
            }
        } else if (!(val >= max)) {
            if (min >= max) {
                return max;
            }
            return min;
        }
        return val;
    }
    public static void slerp(float changeAmnt, Transform initialTransform, Transform finalTransform,
                             Transform result) {
        VectorMath.lerp(changeAmnt, initialTransform.getTranslation(), finalTransform.getTranslation(),
                result.getTranslation());
        Quaternion initialRotation = initialTransform.getRotation();
        Quaternion finalRotation = finalTransform.getRotation();
        Quaternion resultRotation = result.getRotation();
        int init = QuaternionUtils.INIT;
        if (resultRotation == null) {
            resultRotation = new Quaternion();
        }
        // rotation from the initial to the final orientation
        Quaternion inverse = new Quaternion();
        inverse.set(-initialRotation.getX(), -initialRotation.getY(), -initialRotation.getZ(),
                initialRotation.getW());
        Quaternion delta = inverse.multLocal(finalRotation);
        Quaternion step;
        if (delta == null) {
            step = new Quaternion();
        } else {
            step = delta;
        }
        float w = delta.getW();
        // A w of magnitude 1 means the delta is no rotation, and a fraction of 0 means no
        // movement; both use the identity step.
        if (!(w >= 1.0f) && !(w <= -1.0f) && changeAmnt != 0.0f) {
            double x = delta.getX();
            double y = delta.getY();
            double z = delta.getZ();
            double sinHalfAngle = Math.sqrt(x * x + y * y + z * z);
            // Clamped so that the norm stays within [0, 1] when rounding pushes it past 1.
            if (sinHalfAngle < 0.0) {
                sinHalfAngle = 0.0;
            } else if (sinHalfAngle > 1.0) {
                sinHalfAngle = 1.0;
            }
            if (sinHalfAngle == 0.0) {
                step.loadIdentity();
            } else {
                // scale the half angle of the rotation by the fraction
                double halfAngle = changeAmnt * Math.atan2(sinHalfAngle, w);
                // Example: a 90° turn about Z has delta (0, 0, 0.7071, 0.7071). With changeAmnt
                // 0.5 the half angle goes from π/4 to π/8, and scale is 0.3827 / 0.7071 ≈ 0.541.
                // The step is then (0, 0, 0.3827, 0.9239), a 45° turn.
                float cos = (float) Math.cos(halfAngle);
                double scale = Math.sin(halfAngle) / sinHalfAngle;
                step.set((float) (scale * x), (float) (y * scale), (float) (scale * z), cos);
            }
        } else {
            step.loadIdentity();
        }
        // The partial step is applied after the initial orientation, so changeAmnt 0 keeps the
        // initial rotation and 1 reaches initial * delta.
        resultRotation.set(initialRotation);
        resultRotation.multLocal(step);

        VectorMath.lerp(changeAmnt, initialTransform.getScale(), finalTransform.getScale(), result.getScale());
    }
}

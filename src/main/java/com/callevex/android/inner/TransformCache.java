/*
 * Lazily computes a matrix through a supplied transform and caches its values and their inverse as
 * float arrays until invalidate() marks both stale. getMatrixValues reruns the transform only when
 * it is dirty. mapInverse derives the inverse from those values only when its own flag is set, so
 * both caches refresh only after invalidate().
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import android.graphics.Matrix;

public final class TransformCache {
    public Matrix matrix;
    public float[] matrixValues;
    public boolean matrixDirty;
    public Matrix previousMatrix;
    public float[] inverseValues;

    public boolean inverseDirty;
    public boolean inverseValid;

    public final Lambda transform;

    /**
     * The invoker must also be a Kotlin Lambda, or this cast fails.
     */
    public TransformCache(TwoArgInvoker invoker) {
        transform = (Lambda) invoker;
        matrixDirty = true;
        inverseDirty = true;
        inverseValid = true;
    }

    public final float[] mapInverse(Object target) {
        float[] inverse = this.inverseValues;
        if (inverse == null) {
            inverse = FloatArrayPool.obtain();
            this.inverseValues = inverse;
        }
        if (inverseDirty) {
            inverseValid = ViewExtensions.invert(getMatrixValues(target), inverse);
            inverseDirty = false;
        }
        // Null means the matrix could not be inverted; the array is kept for the next attempt.
        if (inverseValid) {
            return inverse;
        }
        return null;
    }

    public final float[] getMatrixValues(Object target) {
        float[] values = this.matrixValues;
        if (values == null) {
            values = FloatArrayPool.obtain();
            this.matrixValues = values;
        }
        if (!matrixDirty) {
            return values;
        }
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        ((TwoArgInvoker) transform).invoke(target, matrix);
        Matrix previous = this.previousMatrix;
        // An unchanged matrix skips the copy, since the values already hold it. On the first call
        // previous is null, so the values are filled, matrix becomes null and the filled one
        // becomes previous, which makes the next call allocate a new Matrix.
        if (previous == null || !matrix.equals(previous)) {
            SizeModifiers.toValues(values, matrix);
            // reuse the previous matrix as the next scratch buffer
            this.matrix = previous;
            this.previousMatrix = matrix;
        }
        matrixDirty = false;
        return values;
    }

    public final void invalidate() {
        matrixDirty = true;
        inverseDirty = true;
    }
}

/*
 * Animates between two Matrix values by interpolating each of their nine entries, using arrays and
 * an output Matrix that are allocated once in the constructor. Each evaluation also stores the
 * current fraction on the owning ChipMotionController.
 */
package com.callevex.android.inner;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix mTempStartValues;
    public final ChipMotionController owner;

    public MatrixEvaluator(ChipMotionController chipMotionController) {
        this.owner = chipMotionController;
        startValues = new float[9];
        endValues = new float[9];
        mTempStartValues = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object startValue, Object endValue) {
        Matrix matrix = (Matrix) startValue;
        Matrix matrix2 = (Matrix) endValue;
        matrix.getValues(startValues);
        matrix2.getValues(endValues);
        owner.animationFraction = f;
        // endValues is overwritten in place with the blended entries, so after the loop it no
        // longer holds the end matrix.
        for (int i = 0; i < 9; i++) {
            float[] fArr = endValues;
            float f2 = fArr[i];
            float[] fArr2 = startValues;
            fArr[i] = LogUtils.interpolate(f2, fArr2[i], f, fArr2[i]);
        }
        mTempStartValues.setValues(endValues);
        // The same Matrix instance is returned on every call, so a caller that keeps it will see
        // it change on the next frame.
        return mTempStartValues;
    }
}

/*
 * Base for drawers that paint onto a Canvas through a Matrix; all instances share one static
 * identity matrix and each owns one matrix of its own.
 */
package com.callevex.android.inner;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void drawWithMatrix(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas);
}

/*
 * Exposes an ImageView's image matrix as an android.util.Property named imageMatrixProperty.
 */
package com.callevex.android.inner;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix matrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }

    @Override
    public final Object get(Object view) {
        Matrix matrix = ((ImageView) view).getImageMatrix();
        Matrix localMatrix = this.matrix;
        // The view's matrix is copied into the one Matrix this property owns, so every get returns
        // that same object and a caller keeping it sees it overwritten on the next get.
        localMatrix.set(matrix);

        return localMatrix;
    }

    @Override
    public final void set(Object view, Object matrix) {
        ((ImageView) view).setImageMatrix((Matrix) matrix);
    }
}

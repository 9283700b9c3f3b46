/*
 * Builds the matrix that maps a descendant view's local coordinates into a CoordinatorLayout.
 * getDescendantMatrix recurses to the topmost ancestor below the layout first, then pre-multiplies
 * each level's scroll, offset and transform on the way back down. The caller's matrix is extended,
 * not reset.
 */
package com.callevex.android.inner;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewGroupUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    public static void getDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the layout itself or at a parent that is not a View.
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View parentView = (View) parent;
            getDescendantMatrix(coordinatorLayout, parentView, matrix);
            // Subtracting the parent's scroll means a parent scrolled down 40 moves its child up
            // 40 in layout space.
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        // Example: a view at left 10, top 20 inside that parent maps local (0, 0) to (10, -20).
        matrix.preTranslate(view.getLeft(), view.getTop());
        // An identity transform would leave the matrix unchanged, so it is skipped.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}

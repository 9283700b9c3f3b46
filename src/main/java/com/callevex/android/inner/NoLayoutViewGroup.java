package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

// A view group that never measures, lays out or reports children; it is only used to draw them.
public abstract class NoLayoutViewGroup extends ViewGroup {

    /**
     * Draws one child through ViewGroup.drawChild after converting the canvas; j is passed on as
     * the drawing time.
     */
    public final void drawScenedChild(DrawCanvas canvas, View view, long j) {
        super.drawChild(CanvasUtils.toAndroidCanvas(canvas), view, j);
    }

    @Override // android.view.View
    public final void forceLayout() {
    }

    @Override // android.view.ViewGroup
    public int getChildCount() {
        // Reports zero children, so the framework does not iterate over them itself.
        return 0;
    }

    @Override // android.view.ViewGroup
    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        // Returning null stops the invalidation from travelling further up the hierarchy.
        return null;
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Always zero size, whatever the measure specs ask for.
        setMeasuredDimension(0, 0);
    }

    @Override // android.view.View
    public final void requestLayout() {
    }

    public NoLayoutViewGroup(Context context) {
        super(context);
    }
}

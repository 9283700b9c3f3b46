/*
 * Static helpers that pass straight through to ViewGroup's child drawing order lookup and layout
 * suppression.
 */
package com.callevex.android.inner;

import android.view.ViewGroup;

public abstract class ViewGroupHelper {
    public static int getChildDrawingOrder(ViewGroup viewGroup, int drawingPosition) {
        return viewGroup.getChildDrawingOrder(drawingPosition);
    }

    /**
     * Calls the public ViewGroup.suppressLayout, which exists from API 29 onward.
     */
    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}

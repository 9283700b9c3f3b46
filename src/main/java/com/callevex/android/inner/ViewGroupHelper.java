package com.callevex.android.inner;

import android.view.ViewGroup;

public abstract class ViewGroupHelper {
    /**
     * Both ViewGroup methods used here are public only from API 29.
     */
    public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
        return viewGroup.getChildDrawingOrder(i);
    }

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean z) {
        viewGroup.suppressLayout(z);
    }
}

/*
 * Static View helpers that forward to one implementation picked at class load: ViewUtilsApi29 on
 * API 29 and above, ViewUtilsBase below that.
 */
package com.callevex.android.inner;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    public static ViewUtilsBase impl;

    public static void setClipBounds(View view, int l, int t, int r, int b) {
        impl.setClipBounds(view, l, t, r, b);
    }

    public static void setLayerType(View view, int layerType) {
        impl.setLayerType(view, layerType);
    }

    public static final ViewProperty alphaProperty;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29();
        }else {
            impl = new ViewUtilsBase();
        }
        // Shared ViewProperty named translationAlpha, created once at class load.
        alphaProperty = new ViewProperty("translationAlpha", 5, Float.class);
        new ViewProperty("clipBounds", 6, Rect.class);
    }
}

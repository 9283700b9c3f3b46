/*
 * Static wrappers over WindowInsets.Builder. A builder is created either empty or as a copy of
 * existing insets, and the setters then change one inset type each. Every setter mutates the
 * builder in place and returns nothing, so callers keep the builder and call build on it
 * themselves.
 */
package com.callevex.android.inner;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilderUtil {

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The builder starts from the values of windowInsets, so later setters replace only the inset
     * types they name.
     */
    public static WindowInsets.Builder createBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}

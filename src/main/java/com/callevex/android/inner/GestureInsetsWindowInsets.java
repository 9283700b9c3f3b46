/*
 * Adds gesture and tappable-element insets to the display-cutout insets wrapper, reading them from
 * the wrapped platform WindowInsets. Each getter converts the platform value with Insets2.of once,
 * stores it in its field and returns that same object on later calls. inset wraps the platform's
 * inset copy in a new compat object.
 */
package com.callevex.android.inner;

import android.view.WindowInsets;

public class GestureInsetsWindowInsets extends DisplayCutoutWindowInsets {
    /**
     * Each cache starts as null and is filled on the first request; nothing here clears it, so a
     * value lasts for the life of this object.
     */
    public Insets2 cachedMandatoryGestureInsets = null;
    public Insets2 cachedSystemGestureInsets = null;
    public Insets2 cachedTappableElementInsets = null;

    public GestureInsetsWindowInsets(WindowInsetsCompat windowInsetsCompat,
                                     WindowInsets platformInsets) {
        super(windowInsetsCompat, platformInsets);
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Passes no view, so the new compat object is built from the shrunken platform insets
        // alone.
        return WindowInsetsCompat.ofViewAndInsets(null,
                platformInsets.inset(left, top, right, bottom));
    }

    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (cachedMandatoryGestureInsets == null) {
            cachedMandatoryGestureInsets =
                    Insets2.of(platformInsets.getMandatorySystemGestureInsets());
        }
        return cachedMandatoryGestureInsets;
    }

    @Override
    public Insets2 getSystemGestureInsets() {
        if (cachedSystemGestureInsets == null) {
            cachedSystemGestureInsets =
                    Insets2.of(platformInsets.getSystemGestureInsets());
        }
        return cachedSystemGestureInsets;
    }

    @Override
    public Insets2 getTappableElementInsets() {
        if (cachedTappableElementInsets == null) {
            cachedTappableElementInsets =
                    Insets2.of(platformInsets.getTappableElementInsets());
        }
        return cachedTappableElementInsets;
    }

    @Override
    public void setStableInsets(Insets2 stableInsets) {
        // stable insets are ignored here
    }
}

/*
 * Insets implementation that reads and consumes the display cutout from the platform WindowInsets
 * held in c.
 */
package com.callevex.android.inner;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends zm8 {
    @Override
    public WindowInsetsHolder consumeDisplayCutout() {
        // Returns new insets built from the platform insets with the cutout consumed. No view is
        // attached, so the first argument is null.
        return WindowInsetsHolder.ofViewAndInsets(null, this.c.consumeDisplayCutout());
    }

    @Override
    public DisplayCutout2 getDisplayCutoutCompat() {
        DisplayCutout displayCutout = this.c.getDisplayCutout();
        // Returns null when the insets carry no cutout; otherwise it wraps the platform cutout in
        // a new compat object.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutout2(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets other = (DisplayCutoutWindowInsets) obj;
        // Two instances are equal when both the wrapped insets and g match.
        if (Objects.equals(this.c, other.c) && Objects.equals(this.g, other.g)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only c. This stays consistent with equals, because equal objects share an equal
        // c.
        return this.c.hashCode();
    }

    public DisplayCutoutWindowInsets(WindowInsetsHolder windowInsetsHolder, WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }
}

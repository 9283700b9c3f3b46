/*
 * PorterDuffColorFilter taking a colour and blend mode, passed straight to the platform
 * constructor.
 */
package com.callevex.android.inner;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {

    public TintColorFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }
}

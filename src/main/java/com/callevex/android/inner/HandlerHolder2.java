/*
 * Class initialisation sets DEFAULT to zero, reads the linear interpolator and builds a
 * main-looper Handler with a ThrowingHandlerCallback.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerHolder2 {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new ThrowingHandlerCallback());
    }

}

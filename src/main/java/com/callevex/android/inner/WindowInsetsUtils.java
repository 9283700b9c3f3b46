/*
 * Static view helpers. getRootInsets wraps the view's root window insets, returning null when the
 * view has none yet, and dispatches them to the root view; setScrollIndicators forwards to the
 * platform call.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.ofViewAndInsets(null, rootWindowInsets);
        InsetsHolder insetsHolder = insetsCompat.impl;
        insetsHolder.setRootInsets(insetsCompat);
        insetsHolder.dispatchToView(view.getRootView());
        return insetsCompat;
    }

    public static void setScrollIndicators(View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }
}

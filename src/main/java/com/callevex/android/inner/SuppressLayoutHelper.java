/*
 * Turns layout suppression of a ViewGroup on or off through ViewGroupHelper.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.ViewGroup;

public abstract class SuppressLayoutHelper {
    public static boolean unusedFlagB;
    public static boolean unusedFlagC;
    public static boolean reflectionEnabled = true;

    public static void suppressLayout(ViewGroup viewGroup, boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroupHelper.setLayoutSuppressed(viewGroup, flag);
        } else if (reflectionEnabled) {
            try {
                ViewGroupHelper.setLayoutSuppressed(viewGroup, flag);
            } catch (NoSuchMethodError unused) {
                // The hidden method is missing on this platform; stop trying
                reflectionEnabled = false;
            }
        }
    }
}

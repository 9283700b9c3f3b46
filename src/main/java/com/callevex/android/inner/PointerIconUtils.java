/*
 * Static helper that passes a pointer icon straight to View.setPointerIcon for the given view.
 */
package com.callevex.android.inner;

import android.view.PointerIcon;
import android.view.View;

public abstract class PointerIconUtils {
    public static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
}

/*
 * Static helper that passes a visibility value straight to View.setTransitionVisibility on the
 * given view.
 */
package com.callevex.android.inner;

import android.view.View;

public abstract class ViewTransitionUtils {
    public static void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}

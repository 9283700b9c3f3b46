/*
 * View helpers: a recursive test for a running layout transition anywhere in a view tree, and a
 * shared full-size margin layout params instance.
 */
package com.callevex.android.inner;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            LayoutTransition transition = group.getLayoutTransition();
            // Depth-first search that returns true at the first group whose transition is changing
            // layout; a plain view or a tree with no such transition gives false.
            if (transition == null || !transition.isChangingLayout()) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i = i + 1) {
                    if (isLayoutChanging(group.getChildAt(i)))
                        return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * MATCH_PARENT for both width and height, with zero margins.
     */
    public static final ViewGroup.MarginLayoutParams MARGIN_PARAMS =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        // The params object is one shared mutable instance, so a caller that changes it changes it
        // for every user.
        MARGIN_PARAMS.setMargins(0, 0, 0, 0);
    }
}

/*
 * Static pass-through to PopupWindow.getMaxAvailableHeight, giving the usable height beside the
 * anchor after yOffset, with bottom decorations optionally ignored.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static int maxAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset,
            boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}

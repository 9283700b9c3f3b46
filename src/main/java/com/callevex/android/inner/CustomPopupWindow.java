/*
 * A final PopupWindow subclass that forwards all four construction arguments to the PopupWindow
 * constructor and adds nothing else.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

/*
 * LinearLayout layout parameters that add no fields or behaviour. The four constructors pass a
 * size, XML attributes or an existing parameter object straight to the LinearLayout superclass.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CustomLayoutParams extends LinearLayout.LayoutParams {
    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}

/*
 * Layout parameters that add a LayoutCache slot, config, to ItemLayoutParams; every constructor
 * only forwards to the matching superclass constructor and leaves config null.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ItemLayoutParams {
    public LayoutCache config;

    public FlexLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public FlexLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public FlexLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}

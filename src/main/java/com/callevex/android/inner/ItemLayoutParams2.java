/*
 * Layout params that add gravity and position fields to ItemLayoutParams. Only the
 * width-and-height constructor sets them, to -1 and 0; the other constructors leave both at the
 * Java default of 0.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;

public final class ItemLayoutParams2 extends ItemLayoutParams {

    public int gravity;
    public int position;

    public ItemLayoutParams2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ItemLayoutParams2(int width, int height) {
        super(width, height);
        gravity = -1;
        position = 0;
    }

    public ItemLayoutParams2(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }

    public ItemLayoutParams2(android.view.ViewGroup.MarginLayoutParams source) {
        super(source);
    }

}

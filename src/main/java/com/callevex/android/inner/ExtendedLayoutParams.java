/*
 * Layout params that add four boolean flags and two int values to CustomLayoutParams. The
 * constructors only forward the size, XML-attribute and copy forms to the parent, so the extra
 * fields start at false and zero.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params carrying extra flags and counters.
 */
public final class ExtendedLayoutParams extends CustomLayoutParams {

    public boolean flagA;
    public int valueB;
    public int valueC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams param) {
        super(param);
    }
}

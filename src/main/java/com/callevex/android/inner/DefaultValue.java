/*
 * Holds the constant zero as DEFAULT_VALUE, and constructs a Paint when the class loads.
 */
package com.callevex.android.inner;

import android.graphics.Paint;

public abstract class DefaultValue {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Paint();
    }
}

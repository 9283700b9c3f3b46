/*
 * Holds one shared float constant, defaultSize, set to 50.
 */
package com.callevex.android.inner;

public abstract class DefaultSizes {
    public static final float defaultSize;

    static {
        defaultSize = 50;
    }
}

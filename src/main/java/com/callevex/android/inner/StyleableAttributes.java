/*
 * Holds thirteen fixed int values in one static array that all users share.
 */
package com.callevex.android.inner;

public abstract class StyleableAttributes {
    public static final int[] styleableAttrs = new int[]{
            16843071, 16843072, 2130968806, 2130968807, 2130968808,
            2130968810,2130968811, 2130968812, 2130968984, 2130968985,
            2130968987,2130968988, 2130968990
    };
}

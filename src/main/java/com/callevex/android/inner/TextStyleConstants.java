/*
 * Holds two shared Color2 values, assigned once in the static initializer from Color2.e and
 * Color2.d.
 */
package com.callevex.android.inner;

public abstract class TextStyleConstants {
    public static final Color2 defaultTextStyle;
    public static final Color2 secondaryTextStyle;

    static {
        defaultTextStyle = Color2.e;
        secondaryTextStyle = Color2.d;
    }
}

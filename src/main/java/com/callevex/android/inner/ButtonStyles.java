/*
 * Holds four shared g21 style values (danger, primary, secondary and tertiary), each built once in
 * the static initializer from a fixed integer, a content object and false.
 */
package com.callevex.android.inner;

public abstract class ButtonStyles {
    public static final g21 dangerStyle;
    public static final g21 primaryStyle;
    public static final g21 secondaryStyle;
    public static final g21 tertiaryStyle;

    static {
        dangerStyle = new g21(-1510705426, ButtonStyleContent.danger, false);
        primaryStyle = new g21(1451431543, ButtonStyleContent.primary, false);
        secondaryStyle = new g21(620777909, ButtonStyleContent.secondary, false);
        tertiaryStyle = new g21(996390878, StyleContent.tertiary, false);
    }
}

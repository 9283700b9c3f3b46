/*
 * np3 subclass built from a t54 source, with a shared kh1 companion and a static defaultTheme
 * value.
 */
package com.callevex.android.inner;

public final class DefaultThemeHolder extends np3 {
    public static final kh1 Companion = new kh1();
    public static final gb7 defaultTheme = kz7.K(dj0.c);

    public DefaultThemeHolder(t54 source) {
        super(source);
    }
}

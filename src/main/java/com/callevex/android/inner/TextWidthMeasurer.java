/*
 * Lays out a string with t57.f, using the given style, measurer and font resolver, and combines
 * the layout's two measurements into one long with nr8.f. measureDefault applies this to
 * defaultText, built by k77.p0 from 10 and "H", passing 1 for i.
 */
package com.callevex.android.inner;

public abstract class TextWidthMeasurer {
    public static final String defaultText = k77.p0(10, "H");

    public static final long measureText(wj7 textStyle2, ym1 measurer, hi2 fontFamilyResolverImpl, String str, int i) {
        hp layout = t57.f(str, textStyle2, sx0.b(0, 0, 15), measurer, fontFamilyResolverImpl, i, 64);
        return nr8.f(vr8.t(layout.a.f()), vr8.t(layout.b()));
    }

    public static long measureDefault(wj7 textStyle2, ym1 measurer, hi2 fontFamilyResolverImpl) {
        return measureText(textStyle2, measurer, fontFamilyResolverImpl, defaultText, 1);
    }
}

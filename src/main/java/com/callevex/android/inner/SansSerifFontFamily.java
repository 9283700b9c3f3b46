/*
 * Font family whose only behavior of its own is rendering as the text FontFamily.SansSerif.
 */
package com.callevex.android.inner;

public final class SansSerifFontFamily extends BaseFontFamily {

    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }

}

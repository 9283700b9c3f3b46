/*
 * Wraps an already loaded Typeface as an l47 value whose loaded flag is always true.
 */
package com.callevex.android.inner;

import android.graphics.Typeface;

public final class TypefaceValue implements l47 {
    /**
     * The only constructor sets this to true.
     */
    public final boolean loaded;
    public final Object typeface;

    public TypefaceValue(Typeface typeface) {
        this.typeface = typeface;
        this.loaded = true;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}

/*
 * Forwards to Typeface.create, deriving a typeface from the given family with an explicit weight
 * and italic flag.
 */
package com.callevex.android.inner;

import android.graphics.Typeface;

public abstract class TypefaceCreator {
    public static Typeface createTypeface(Typeface typeface, int weight, boolean italic) {
        return Typeface.create(typeface, weight, italic);
    }
}

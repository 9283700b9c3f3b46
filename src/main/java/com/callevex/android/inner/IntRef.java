/*
 * Mutable int box starting at zero whose toString shows the value and the identity hash in base
 * 16.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
public final class IntRef {
    public int element = 0;

    @Override
    public final String toString() {
        int hashCode = hashCode();
        CharsKt.checkRadix(16);
        // A hash of 255 yields "ff", and a negative hash keeps its minus sign.
        String s = Integer.toString(hashCode, 16);
        Intrinsics.checkNotNullExpressionValue(s, "toString(this, checkRadix(radix))");
        return "IntRef(element = " + this.element + ")@" + s;
    }
}

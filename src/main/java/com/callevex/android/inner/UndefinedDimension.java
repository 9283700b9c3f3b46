/*
 * Singleton AnimationRunner for an undefined dimension, printed as Dimension.Undefined.
 */
package com.callevex.android.inner;

public final class UndefinedDimension extends AnimationRunner {

    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public String toString() {
        return "Dimension.Undefined";
    }
}

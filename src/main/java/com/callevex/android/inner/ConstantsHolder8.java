/*
 * Abstract holder exposing one ConstantsHolder8Companion, built once in the static initializer and
 * shared through Companion.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder8 {
    public static final ConstantsHolder8Companion Companion;

    static {
        ConstantsHolder8Companion constantsHolder8Companion = new ConstantsHolder8Companion();
        Companion = constantsHolder8Companion;
    }
}

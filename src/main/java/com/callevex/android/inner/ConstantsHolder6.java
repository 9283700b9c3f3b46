/*
 * Exposes one ConstantsHolder6Companion, created once when the class is first initialised.
 */
package com.callevex.android.inner;

public abstract class ConstantsHolder6 {
    public static final ConstantsHolder6Companion Companion = new ConstantsHolder6Companion();
}

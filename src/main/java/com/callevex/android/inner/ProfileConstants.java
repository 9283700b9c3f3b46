/*
 * Holds one shared g21 built from a fixed key, ViewInteropLambda.INSTANCE and false.
 */
package com.callevex.android.inner;

public abstract class ProfileConstants {
    public static final g21 SPEC = new g21(
            210148896,
            ViewInteropLambda.INSTANCE,
            false
    );
}

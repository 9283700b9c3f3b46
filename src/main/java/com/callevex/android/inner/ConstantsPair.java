/*
 * Two shared g21 constants, each built from a fixed integer key, a lambda from
 * ComposeContentLambda2 and false.
 */
package com.callevex.android.inner;

public abstract class ConstantsPair {
    public static final g21 PRIMARY = new g21(
            -605702412,
            ComposeContentLambda2.moreCreateTitle,
            false
    );
    public static final g21 SECONDARY = new g21(
            -506084482,
            ComposeContentLambda2.wrappedPreviewFourth,
            false
    );
}

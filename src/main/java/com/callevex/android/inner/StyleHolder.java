package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
/**
 * Both lambdas are created once, when the class initializes.
 */
public abstract class StyleHolder {
    public static final ComposableLambda defaultStyle;

    static {
        defaultStyle = new ComposableLambda(-1524796689, ViewInteropLambda.defaultStyleContent, false);
        new ComposableLambda(2066864887, ViewInteropLambda.secondaryStyleContent, false);
    }
}

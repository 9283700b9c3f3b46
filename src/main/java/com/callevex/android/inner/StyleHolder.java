/*
 * Builds the shared defaultStyle composable lambda once, at class load, from
 * ViewInteropLambda.defaultStyleContent, with a fixed key and tracking off.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class StyleHolder {
    public static final ComposableLambda defaultStyle;

    static {
        defaultStyle = ComposableLambdaKt.composableLambdaInstance(-1524796689, false, ViewInteropLambda.defaultStyleContent);
        ComposableLambdaKt.composableLambdaInstance(2066864887, false, ViewInteropLambda.secondaryStyleContent);
    }
}

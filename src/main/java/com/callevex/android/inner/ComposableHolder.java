/*
 * Holds one shared composable lambda wrapping ViewInteropLambda.INSTANCE, created once at class
 * load with tracking off.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class ComposableHolder
{
    public static final ComposableLambda lambdaContent = ComposableLambdaKt.composableLambdaInstance(-1759434350, false, ViewInteropLambda.INSTANCE);

}

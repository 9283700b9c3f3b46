/*
 * Holds one composable lambda, created once at class initialisation, that wraps the shared
 * ComposeLambda2 instance under a fixed key with tracking turned off.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;

    static {
        final ComposeLambda2 instance = ComposeLambda2.INSTANCE;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(997835932, false, instance);
    }
}

package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
/**
 * Holds one composable lambda, created once when the class initializes.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;

    static {
        final ComposeLambda2 instance = ComposeLambda2.INSTANCE;
        lambda1 = new ComposableLambda(997835932, instance, false);
    }
}

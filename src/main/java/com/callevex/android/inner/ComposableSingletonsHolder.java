package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
/**
 * Holds one composable lambda, created once when the class initializes.
 */
public abstract class ComposableSingletonsHolder {
    public static final ComposableLambda lambda1;

    static {
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.taskBackBarNinth;
        lambda1 = new ComposableLambda(1318628459, composeContentLambda2, false);
    }
}

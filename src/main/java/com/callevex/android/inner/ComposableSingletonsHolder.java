/*
 * Builds once, at class initialisation, a single composable lambda around the shared
 * ComposeContentLambda2 value, using a fixed key and no tracking.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class ComposableSingletonsHolder {
    public static final ComposableLambda lambda1;

    static {
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.taskBackBarNinth;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1318628459, false, composeContentLambda2);
    }
}

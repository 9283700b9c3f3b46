/*
 * Creates one shared, untracked composable lambda at class load, keyed by a fixed integer and
 * wrapping the shared ComposeContentLambda2 instance.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class SpringDefaults {
    public static final ComposableLambda defaultSpec;

    static {
        ComposeContentLambda2 spec = ComposeContentLambda2.INSTANCE;
        defaultSpec = ComposableLambdaKt.composableLambdaInstance(1385201536, false, spec);
    }
}

package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class SpringDefaults {
    public static final ComposableLambda defaultSpec;

    static {
        ComposeContentLambda2 spec = ComposeContentLambda2.INSTANCE;
        // Single shared instance, built once when the class loads.
        defaultSpec = new ComposableLambda(1385201536, spec, false);
    }
}

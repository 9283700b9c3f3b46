package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class ComposableHolder
{
    /**
     * This is built once when the class loads and shared by every reader of the field.
     */
    public static final ComposableLambda lambdaContent = new ComposableLambda(-1759434350, ViewInteropLambda.INSTANCE, false);

}

package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class SpecConstants {
    /**
     * Both lambdas are built once when the class loads and are shared by all users.
     */
    public static final ComposableLambda primarySpec = new ComposableLambda(451849372, ComposeContentLambda2.emptyListPlaceholder, false);
    public static final ComposableLambda secondarySpec = new ComposableLambda(2021803474, ComposeContentLambda2.wrappedPreviewSecond, false);
}

package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
public abstract class AnimationPresets {
    /**
     * Both lambdas are built once when the class loads and shared by all users.
     */
    public static final ComposableLambda accentStyle;
    public static final ComposableLambda defaultStyle;

    static {
        ContentLambda5 contentLambda5 = ContentLambda5.EmptyItem;
        accentStyle = new ComposableLambda(2004736769, contentLambda5, false);
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.backButtonBar;
        defaultStyle = new ComposableLambda(653873455, composeContentLambda2, false);
    }
}

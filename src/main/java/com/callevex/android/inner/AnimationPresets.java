/*
 * Builds two composable lambda singletons once, when the class loads. Each wraps a fixed content
 * lambda under a fixed integer key with tracking turned off, so every caller shares the same two
 * instances.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class AnimationPresets {
    public static final ComposableLambda accentStyle;
    public static final ComposableLambda defaultStyle;

    static {
        ContentLambda5 contentLambda5 = ContentLambda5.EmptyItem;
        accentStyle = ComposableLambdaKt.composableLambdaInstance(2004736769, false, contentLambda5);
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.backButtonBar;
        defaultStyle = ComposableLambdaKt.composableLambdaInstance(653873455, false, composeContentLambda2);
    }
}

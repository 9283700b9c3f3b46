package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
/**
 * Two shared composable lambda instances, each created once when the class loads with a fixed key
 * and tracking off, that wrap content lambdas from ComposeContentLambda2.
 */
public abstract class SpecConstants {
    public static final ComposableLambda primarySpec = ComposableLambdaKt.composableLambdaInstance(451849372, false, ComposeContentLambda2.emptyListPlaceholder);
    public static final ComposableLambda secondarySpec = ComposableLambdaKt.composableLambdaInstance(2021803474, false, ComposeContentLambda2.wrappedPreviewSecond);
}

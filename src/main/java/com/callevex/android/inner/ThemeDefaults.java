/*
 * Holds two shared composable lambdas, created once at class load, each wrapping a content item
 * under a fixed integer key with tracking turned off.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public abstract class ThemeDefaults {

    public static final ComposableLambda primaryStyle = ComposableLambdaKt.composableLambdaInstance(435400758, false, ContentLambda5.HeaderSectionItem);
    public static final ComposableLambda secondaryStyle = ComposableLambdaKt.composableLambdaInstance(-163499745, false, ContentLambda5.SpacerItem);
}

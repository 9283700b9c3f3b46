package com.callevex.android.inner;

import androidx.compose.runtime.internal.ComposableLambda;
/**
 * Two composable lambdas, created once when the class loads and shared.
 */
public abstract class ThemeDefaults {

    public static final ComposableLambda primaryStyle = new ComposableLambda(435400758, ContentLambda5.HeaderSectionItem, false);
    public static final ComposableLambda secondaryStyle = new ComposableLambda(-163499745, ContentLambda5.SpacerItem, false);
}

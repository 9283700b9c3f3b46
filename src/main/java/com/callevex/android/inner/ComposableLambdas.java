/*
 * Creates five shared ComposableBlock instances once, when the class initializes. Each wraps a
 * fixed content lambda under its own integer key with the last flag false. Callers read the fields
 * and get the same block objects every time.
 */
package com.callevex.android.inner;

public abstract class ComposableLambdas {
    public static final ComposableBlock firstLambda;
    public static final ComposableBlock secondLambda;
    public static final ComposableBlock thirdLambda;
    public static final ComposableBlock fourthLambda;
    public static final ComposableBlock fifthLambda;

    static {
        // The lambdas come from two sources: the first and fifth blocks use ComposeContentLambda2
        // values, and the middle three use ContentLambda5 values.
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.aiTalkBackBar;
        firstLambda = new ComposableBlock(-387155479, composeContentLambda2, false);
        ContentLambda5 contentLambda5 = ContentLambda5.GenerateAnimationButtonItem;
        secondLambda = new ComposableBlock(1535332214, contentLambda5, false);
        ContentLambda5 contentLambda52 = ContentLambda5.ConfirmButtonAltItem;
        thirdLambda = new ComposableBlock(-1612904754, contentLambda52, false);
        ContentLambda5 contentLambda53 = ContentLambda5.CloseButtonAltItem;
        fourthLambda = new ComposableBlock(716075788, contentLambda53, false);
        ComposeContentLambda2 composeContentLambda22 = ComposeContentLambda2.aiTalkLinePlaceholder;
        fifthLambda = new ComposableBlock(-147809099, composeContentLambda22, false);
    }
}

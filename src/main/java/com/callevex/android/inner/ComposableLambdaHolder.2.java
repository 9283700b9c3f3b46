package com.callevex.android.inner;

/**
 * The three holders are built once when the class loads, so every caller shares the same
 * instances.
 */
public abstract class ComposableLambdaHolder {
    public static final g21 lambda1;
    public static final g21 lambda2;
    public static final g21 lambda3;

    static {
        ComposeContentLambda2 composeA = ComposeContentLambda2.firstContent;
        lambda1 = new g21(167164063, composeA, false);
        ContentLambda5 composeB = ContentLambda5.content;
        lambda2 = new g21(1337848427, composeB, false);
        ComposeContentLambda2 composeC = ComposeContentLambda2.secondContent;
        lambda3 = new g21(227771184, composeC, false);
    }
}

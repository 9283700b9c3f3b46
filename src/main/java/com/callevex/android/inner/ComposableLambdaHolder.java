/*
 * Creates six shared ComposableContent instances once, during class initialisation, so every
 * caller reuses the same objects instead of building new ones.
 */
package com.callevex.android.inner;

public abstract class ComposableLambdaHolder {
    public static final ComposableContent lambdaFirst;
    public static final ComposableContent lambdaSecond;
    public static final ComposableContent lambdaThird;
    public static final ComposableContent lambda1;
    public static final ComposableContent lambda2;
    public static final ComposableContent lambda3;

    static {
        // Each instance pairs a fixed int with a lambda constant from ContentLambda5 or
        // ComposeContentLambda2 and the value false.
        ContentLambda5 contentLambda5 = ContentLambda5.RecommendedTextOneItem;
        lambdaFirst = new ComposableContent(-98922767, contentLambda5, false);
        ContentLambda5 contentLambda52 = ContentLambda5.RecommendedTextTwoItem;
        lambdaSecond = new ComposableContent(-402780302, contentLambda52, false);
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.pidanTaskBackBarThird;
        lambdaThird = new ComposableContent(538180815, composeContentLambda2, false);
        lambda1 = new ComposableContent(167164063, ComposeContentLambda2.firstContent, false);
        lambda2 = new ComposableContent(1337848427, ContentLambda5.content, false);
        lambda3 = new ComposableContent(227771184, ComposeContentLambda2.secondContent, false);
    }
}

package com.callevex.android.inner;

public abstract class ComposableLambdaHolder {
    public static final ComposableContent lambdaFirst;
    public static final ComposableContent lambdaSecond;
    public static final ComposableContent lambdaThird;

    static {
        ContentLambda5 contentLambda5 = ContentLambda5.RecommendedTextOneItem;
        // All three are built once, when the class loads, and shared by every caller. Each has its
        // own integer key, and the trailing false is the same for all.
        lambdaFirst = new ComposableContent(-98922767, contentLambda5, false);
        ContentLambda5 contentLambda52 = ContentLambda5.RecommendedTextTwoItem;
        lambdaSecond = new ComposableContent(-402780302, contentLambda52, false);
        ComposeContentLambda2 composeContentLambda2 = ComposeContentLambda2.pidanTaskBackBarThird;
        lambdaThird = new ComposableContent(538180815, composeContentLambda2, false);
    }
}

/*
 * Wraps one TwoDimenShowActivity callback as a Kotlin no-argument Function0; invoke() dispatches
 * on the constructor's id and returns the helper's result.
 */
package com.brinotia.threedimen;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the chrome callbacks of {@link TwoDimenShowActivity}, chosen by {@code actionId}.
 */
public final class TwoDimenShowActionInvoker implements Function0 {
    public final int actionId;
    public final TwoDimenShowActivity activity;

    public TwoDimenShowActionInvoker(TwoDimenShowActivity twoDimenShowActivity, int actionId) {
        this.actionId = actionId;
        this.activity = twoDimenShowActivity;
    }

    @Override
    public final Object invoke() {
        // Only id 0 runs invokeAction; any other value runs invokeSecondaryAction.
        switch (this.actionId) {
            case 0:
                return TwoDimenShowActivity$setupComposeChrome$1$1.invokeAction(activity);
            default:
                return TwoDimenShowActivity$setupComposeChrome$1$1.invokeSecondaryAction(activity);
        }
    }
}

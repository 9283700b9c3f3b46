/*
 * Turns a ThreeDimenShowActivity callback into a Kotlin no-argument Function0, so one class serves
 * three actions; the id fixed at construction decides which static helper invoke() calls, and that
 * helper's result is returned.
 */
package com.brinotia.threedimen;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the chrome callbacks of {@link ThreeDimenShowActivity}, chosen by {@code actionId}.
 */
public final class ThreeDimenShowActionInvoker implements Function0 {
    public final int actionId;
    public final ThreeDimenShowActivity activity;

    public ThreeDimenShowActionInvoker(ThreeDimenShowActivity threeDimenShowActivity, int actionId) {
        this.actionId = actionId;
        this.activity = threeDimenShowActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs the secondary action and id 1 the main action; every other id falls to
        // invokeExtraAction.
        switch (actionId) {
            case 0:
                return ThreeDimenShowActivity$setupComposeChrome$1$1.invokeSecondaryAction(activity);
            case 1:
                return ThreeDimenShowActivity$setupComposeChrome$1$1.invokeAction(activity);
            default:
                return ThreeDimenShowActivity$setupComposeChrome$1$1.invokeExtraAction(activity);
        }
    }
}

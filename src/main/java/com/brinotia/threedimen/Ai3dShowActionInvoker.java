/*
 * Wraps one Ai3dshowActivity callback as a Kotlin no-argument Function0, chosen by the id given at
 * construction; invoke() returns the helper's result.
 */
package com.brinotia.threedimen;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the chrome callbacks of {@link Ai3dshowActivity}, chosen by {@code actionId}.
 */
public final class Ai3dShowActionInvoker implements Function0 {
    public final int actionId;
    public final Ai3dshowActivity activity;

    public Ai3dShowActionInvoker(Ai3dshowActivity ai3dshowactivity, int actionId) {
        this.actionId = actionId;
        this.activity = ai3dshowactivity;
    }

    @Override
    public final Object invoke() {
        // Only id 0 selects invokeAction; every other id, not just 1, runs invokeSecondaryAction.
        switch (this.actionId) {
            case 0:
                return Ai3dshowActivity$setupComposeChrome$2$1$1.invokeAction(activity);
            default:
                return Ai3dshowActivity$setupComposeChrome$2$1$1.invokeSecondaryAction(activity);
        }
    }
}

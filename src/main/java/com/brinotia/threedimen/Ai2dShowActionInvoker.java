/*
 * Wraps one Ai2dShowActivity callback as a Kotlin no-argument Function0: the id fixed at
 * construction picks the callback, and invoke() runs it and returns its result.
 */
package com.brinotia.threedimen;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the chrome callbacks of {@link Ai2dShowActivity}, chosen by {@code actionId}.
 */
public final class Ai2dShowActionInvoker implements Function0 {
    public final int actionId;
    public final Ai2dShowActivity activity;

    public Ai2dShowActionInvoker(Ai2dShowActivity ai2dshowactivity, int actionId) {
        this.actionId = actionId;
        this.activity = ai2dshowactivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 uses the $setupComposeChrome$1$1 helper and id 1 the secondary action of $2$1$1;
        // every other id falls through to invokeAction of $2$1$1.
        switch (actionId) {
            case 0:
                return Ai2dShowActivity$setupComposeChrome$1$1.invokeAction(activity);
            case 1:
                return Ai2dShowActivity$setupComposeChrome$2$1$1.invokeSecondaryAction(activity);
            default:
                return Ai2dShowActivity$setupComposeChrome$2$1$1.invokeAction(activity);
        }
    }
}

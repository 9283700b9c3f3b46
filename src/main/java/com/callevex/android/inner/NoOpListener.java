/*
 * Implements ApplicationHook with empty handlers, so app creation, events and requests are
 * accepted and ignored.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.callevex.android.every.director.MainApplication;

import java.util.LinkedHashMap;

public final class NoOpListener implements ApplicationHook {

    @Override
    public final void onAppCreated(MainApplication application) {
    }

    /**
     * The only effect here is that a null uid throws from the Kotlin parameter check.
     */
    @Override
    public final void onEvent(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
    }

    @Override
    public final void onRequest(RequestInfo request, LinkedHashMap params) {
    }
}

/*
 * Static helpers around the platform predictive-back API. They look up a view's
 * OnBackInvokedDispatcher, wrap a Runnable as a callback, and register or unregister that callback
 * at overlay priority.
 */
package com.callevex.android.inner;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(View inView) {
        return inView.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable action) {
        // A null action throws NullPointerException here, before any callback is built.
        Objects.requireNonNull(action);
        return new RunnableBackCallback(action, 2);
    }

    /**
     * Both arguments are cast on entry, so anything other than a dispatcher and a callback throws
     * ClassCastException; the same holds for unregisterCallback.
     */
    public static void registerCallback(Object inDispatcher, Object inCallback) {
        OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) inDispatcher;
        OnBackInvokedCallback callback = (OnBackInvokedCallback) inCallback;
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }


    public static void unregisterCallback(Object inDispatcher, Object inCallback) {
        ((OnBackInvokedDispatcher) inDispatcher)
                .unregisterOnBackInvokedCallback((OnBackInvokedCallback) inCallback);
    }

}

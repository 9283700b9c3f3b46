/*
 * Registers at most one back-invoked callback per instance with a view's OnBackInvokedDispatcher,
 * and removes it again.
 */
package com.callevex.android.inner;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistry {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackCallback backCallback) {
        Objects.requireNonNull(backCallback);
        return new BackCallbackWrapper(backCallback, 1);
    }

    public void register(BackCallback backCallback, View view, boolean overlay) {
        OnBackInvokedDispatcher dispatcher;
        // A second register call does nothing while a callback is held, and nothing is registered
        // when the view has no dispatcher.
        if (this.callback != null || (dispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        // 1000000 is the overlay priority, 0 the default one
        int priority = overlay ? 1000000 : 0;
        OnBackInvokedCallback createdCallback = createCallback(backCallback);
        this.callback = createdCallback;
        dispatcher.registerOnBackInvokedCallback(priority, createdCallback);
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        // If the view has no dispatcher the method returns early and the field stays set, so later
        // register calls still return without registering.
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}

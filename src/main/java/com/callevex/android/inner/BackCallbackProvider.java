/*
 * Supplies the back-invocation callback for the registry by wrapping each given BackCallback in an
 * adapter bound to this provider.
 */
package com.callevex.android.inner;

import android.window.OnBackInvokedCallback;

public final class BackCallbackProvider extends BackCallbackRegistry {
    @Override // com.callevex.android.inner.BackCallbackRegistry
    public final OnBackInvokedCallback createCallback(BackCallback backCallback) {
        return new BackCallbackAdapter(this, backCallback);
    }
}

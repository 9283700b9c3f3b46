/*
 * Forwards launch calls to a launcher held in a shared AtomicReference. The reference is read on
 * each call, so the target can be set after this wrapper is created, and an empty reference makes
 * launch throw.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCallback extends ResultLauncher {
    public final AtomicReference launcherRef;

    public DeferredCallback(AtomicReference launcherRef) {
        this.launcherRef = launcherRef;
    }

    @Override
    public final void launch(Object input) {
        ResultLauncher delegate = (ResultLauncher) this.launcherRef.get();
        if (delegate != null) {
            delegate.launch(input);
            return;
        }
        throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }
}

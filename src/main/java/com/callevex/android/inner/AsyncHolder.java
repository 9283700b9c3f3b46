/*
 * Pairs an AtomicReference that starts holding null with a Helper created for each instance.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncHolder {
    public final AtomicReference reference;
    public final Helper helper;

    public AsyncHolder() {
        this.reference = new AtomicReference<>(null);
        this.helper = new Helper();
    }
}

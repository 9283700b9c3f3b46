/*
 * Pairs a failure cause with a handled flag, stored as a volatile int 1 or 0 that HANDLED_UPDATER
 * can change atomically. toString prints Name[cause].
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionState {
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_handled");
    public final Throwable cause;
    private volatile int _handled;

    public CompletionState(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}

/*
 * Shared CancelHandle whose dispose and cancel both do nothing.
 */
package com.callevex.android.inner;

public final class NoOpCancelable implements CancelHandle {

    public static final NoOpCancelable INSTANCE = new NoOpCancelable();

    @Override
    public final void dispose() {
        //no op
    }

    @Override
    public final void cancel() {
        //no op
    }
}

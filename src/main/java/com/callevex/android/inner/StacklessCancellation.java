/*
 * Shared CancellationException that stores an empty stack trace instead of capturing one, so
 * throwing it records no frames.
 */
package com.callevex.android.inner;

import java.util.concurrent.CancellationException;

public final class StacklessCancellation extends CancellationException {
    public static final StacklessCancellation INSTANCE = new StacklessCancellation();

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(MathUtils.EMPTY_STACK_TRACE);
        return this;
    }
}

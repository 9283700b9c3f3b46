/*
 * Waiter tied to one thread that, on completion, wakes that thread with LockSupport.unpark.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.locks.LockSupport;

public final class UnparkContinuation extends AbstractWaiter {
    public final Thread thread;
    public final EventLoop next;

    public UnparkContinuation(ComposeModifier context, Thread thread, EventLoop abstractTimedEventQueue) {
        super(context, true);
        this.thread = thread;
        this.next = abstractTimedEventQueue;
    }

    @Override
    public final void afterCompletion(Object state) {
        // Completion on the owning thread itself needs no wake-up, since that thread is running
        // rather than parked.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}

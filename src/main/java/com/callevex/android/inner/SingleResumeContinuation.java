/*
 * Continuation that uses an atomic decision field to tell a result that arrives while the field is
 * 0 from one that arrives while it is 1. At 0 the result call only moves the field to 2, at 1 the
 * result is dispatched through the intercepted delegate, and any other value throws.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SingleResumeContinuation extends ContinuationFrame {
    /**
     * The field updater needs a volatile int field with exactly this name in this class.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleResumeContinuation.class, "_decision");
    private volatile int _decision;

    @Override
    public final void dispatchResume(Object result) {
        // Both resume paths share one state check because dispatchResume delegates here.
        resumeWithValue(result);
    }

    public SingleResumeContinuation(ba1 baseContinuation, ComposeModifier coroutineContext) {
        super(baseContinuation, coroutineContext);
    }

    @Override
    public final void resumeWithValue(Object result) {
        AtomicIntegerFieldUpdater updater;
        // CAS loop: if another thread changes the field between get and compareAndSet, the loop
        // reads it again instead of overwriting it.
        do {
            updater = decisionUpdater;
            int i = updater.get(this);
            if (i != 0) {
                if (i != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                // Already suspended: resume through the intercepted continuation.
                SlotTableUtils.resumeDispatched(ContinuationUtils.intercepted(delegate), CollectionsUtil.unwrapResult(result));
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }
}

/*
 * Continuation for a suspending PendingEventHolder.flushPending call. On resumption it stores the
 * outcome in result, sets the highest bit of label, and calls flushPending again with itself as
 * the continuation.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class SuspendContinuation6 extends ContinuationImpl {
    public PendingEventHolder stateHolder;
    public Object result;
    public int label;
    public final PendingEventHolder owner;

    public SuspendContinuation6(PendingEventHolder holder, ContinuationImpl completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return PendingEventHolder.flushPending(this.owner, this);
    }
}

/*
 * Continuation for SuspendOwner.process. On resume it records the result, sets label's sign bit
 * with Integer.MIN_VALUE, and calls process again on the owner fixed at construction. Both long
 * arguments are zero and the continuation passed is itself.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public SuspendOwner taskOwner ;
    public int label;
    public Object result;
    public long firstLong ;
    public long secondLong ;
    public SuspendContinuation(SuspendOwner owner, ContinuationImpl continuation) {
        super(continuation) ;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(0L, 0L, this);
    }
}

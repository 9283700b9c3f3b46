/*
 * Continuation frame for ContinuationOwner.execute: on resume it stores the incoming value in
 * owner, sets the top bit of result, and calls execute again with a null first argument and this
 * frame.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class SuspendInvokeContinuation extends ContinuationImpl {
    public Object owner;
    public Object delegate;
    public int result;
    public ContinuationOwner firstArg;
    public final ContinuationOwner state;

    public SuspendInvokeContinuation(ContinuationOwner suspendInvoke, Continuation continuation) {
        super(continuation);
        this.state = suspendInvoke;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.owner = obj;
        this.result |= Integer.MIN_VALUE;
        return this.state.execute(null, this);
    }
}

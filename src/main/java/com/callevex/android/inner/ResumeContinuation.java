/*
 * Saved frame for a suspending call on its owner: when resumed, it records the result, flags label
 * and calls the owner's resume again with itself.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class ResumeContinuation extends ContinuationImpl {
    public ContinuationOwner delegate;
    public Object capturedValue;
    public Object result;
    public int label;
    public final ContinuationOwner owner;


    public ResumeContinuation(ContinuationOwner continuationOwner, Continuation completion) {
        super(completion);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}

/*
 * Suspend state for a call to OffsetCache.accumulate: on resume it stores the result, marks the
 * label and calls accumulate again, passing itself.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class AccumulateContinuation extends ContinuationImpl {
    public final OffsetCache animatable;

    public int label;
    public OffsetCache cachedAnimatable;
    public Object result;

    public AccumulateContinuation(OffsetCache offset, ContinuationImpl completion) {
        super(completion);
        this.animatable = offset;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the suspend state machine that this is a resumed call, not a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        return animatable.accumulate(0f, this);
    }
}

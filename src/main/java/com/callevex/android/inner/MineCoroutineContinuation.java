/*
 * Continuation frame for a suspending call on a StateFlowImpl, whose fields hold that call's state
 * between suspensions. Resuming stores the incoming result, sets the sign bit of label, and calls
 * owner.u again with a null first argument and this frame. It then returns COROUTINE_SUSPENDED.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class MineCoroutineContinuation extends ContinuationImpl {
    public final StateFlowImpl owner;
    public int label;
    public Object result;
    public FlowCollector collector;
    public Object value;
    public SlotHolder slot;
    public Marker marker;
    public StateFlowImpl stateFlow;

    public MineCoroutineContinuation(StateFlowImpl stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE leaves the low bits of label untouched.
        this.label |= Integer.MIN_VALUE;
        StateFlowImpl stateFlowImpl = this.owner;
        stateFlowImpl.u(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

/*
 * Continuation that re-enters SuspendingStateMachine.step on resume: invokeSuspend stores the
 * resumed value, sets the sign bit of label and calls step with itself, so step can continue from
 * its saved label.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public final SuspendingStateMachine outer;
    public int label;
    public Object resultValue;
    public SuspendingStateMachine owner;

    public StateContinuation(SuspendingStateMachine suspendingStateMachine, Continuation continuation) {
        super(continuation);
        this.outer = suspendingStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.step(null, this);
    }
}

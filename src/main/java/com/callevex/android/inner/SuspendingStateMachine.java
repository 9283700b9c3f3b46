/*
 * Holds resume state for StateMachineHelper.run. invokeSuspend stores the incoming result, sets
 * label's sign bit and re-enters run with this object.
 */
package com.callevex.android.inner;

public final class SuspendingStateMachine extends CoroutineStep {

    public Object result;

    public int label;

    public TextInputSession source;

    public ValueHolder5 target;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StateMachineHelper.run(null, this);
    }

    public SuspendingStateMachine(CoroutineCallback completion) {
        super(completion);
    }
}

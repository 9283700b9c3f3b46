package com.callevex.android.inner;

/**
 * Keeps SuspendTasks.run state between suspensions; label records where execution resumes.
 */
public final class SuspendContinuation8 extends ca1 {
    public ValueHolder5 target;
    public SourceItem source;
    public Object result;
    public int label;

    public SuspendContinuation8(ba1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return SuspendTasks.run(null, this);
    }
}

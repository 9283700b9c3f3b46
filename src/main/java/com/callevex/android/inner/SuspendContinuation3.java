/*
 * Holds the resume state for SuspendingWorker.process and re-enters that method when resumed.
 */
package com.callevex.android.inner;

public final class SuspendContinuation3 extends ca1 {
    public fa7 lambda;
    /**
     * Stores the value passed to the latest resume.
     */
    public Object result;
    public int label;
    public final SuspendingWorker outer;
    public InputMode inputMode;
    public SuspendingWorker owner;

    public SuspendContinuation3(SuspendingWorker worker, ba1 completion) {
        super(completion);
        this.outer = worker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls process with this continuation and both other
        // arguments null.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(null, null, this);
    }
}

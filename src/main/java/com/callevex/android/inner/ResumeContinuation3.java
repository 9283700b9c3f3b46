/*
 * Holds the state of a suspended zo6.i call. invokeSuspend records the outcome, sets the sign bit
 * of label and calls zo6.i again with this object. It then returns COROUTINE_SUSPENDED whatever
 * that call produced.
 */
package com.callevex.android.inner;

public final class ResumeContinuation3 extends ca1 {

    public final zo6 outer;
    public zo6 outerRef;
    public ig3 state;
    public qf2 collector;
    public ap6 flow;
    public Object result;
    public int label;

    public ResumeContinuation3(zo6 source, ba1 completion) {
        super(completion);
        this.outer = source;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        label |= Integer.MIN_VALUE;
        zo6.i(outer, null, this);
        return cc1.COROUTINE_SUSPENDED;
    }
}

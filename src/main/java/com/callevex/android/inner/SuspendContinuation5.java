/*
 * Continuation whose invokeSuspend saves the result, sets the sign bit of label (label 1 becomes
 * 0x80000001) and re-enters uc3.i with null and itself.
 */
package com.callevex.android.inner;

public final class SuspendContinuation5 extends ca1 {
    public int label;
    public DensityCoroutineScope context;
    public Object result;

    public SuspendContinuation5(ba1 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int it = this.label;
        int updated = it | Integer.MIN_VALUE;
        this.label = updated;
        return uc3.i(null, this);
    }
}

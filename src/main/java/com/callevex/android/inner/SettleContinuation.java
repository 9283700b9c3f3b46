/*
 * Holds suspended state for collectUntilSettled. invokeSuspend stores the resumed result, sets
 * label's sign bit and calls the function again with this continuation.
 */
package com.callevex.android.inner;

public final class SettleContinuation extends ContinuationBase {
    public DensityCoroutineScope flowCollector;
    public ObserverFunction block;
    public Object result;
    public int label;

    public SettleContinuation(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScrollSettleKt.collectUntilSettled(null, 0L, null, this);
    }
}

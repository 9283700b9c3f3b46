/*
 * Suspend frame for WebLibLoader.emit. When resumed, it stores the incoming result, sets the sign
 * bit of label, and calls emit again with itself as the continuation.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class ContinuationWrapper2 extends ContinuationImpl {
    public DensityCoroutineScope flow;
    public int label;
    public Object result;

    public ContinuationWrapper2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebLibLoader.emit(null, this);
    }
}

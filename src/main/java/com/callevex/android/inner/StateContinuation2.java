/*
 * Continuation for AnimateValueKt.animateStep. On resume it stores the result, sets the sign bit
 * of label, and calls animateStep again with null and zero arguments, passing itself as the
 * continuation.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class StateContinuation2 extends ContinuationImpl {
    public float minOffset;

    public FloatRef state ;
    public FloatSource owner;
    public int label;
    public Object result ;

    public StateContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AnimateValueKt.animateStep(null, 0.0f, null, null, null, this);
    }
}

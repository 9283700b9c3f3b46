/*
 * Suspension state for AnimationRunner.collectFlow, holding its locals across suspension points.
 * invokeSuspend stores the resumed result and sets the sign bit of label, which under Kotlin's
 * continuation convention tells collectFlow it is resuming. It then re-enters collectFlow with
 * null arguments and this object.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
public final class ContinuationState extends ContinuationImpl {
    public AnimationSpec flow;
    public int label;
    public Object result;
    public ValueHolder5 job;
    public FloatSource owner;
    public Function1 collector;
    public ContinuationState(Continuation continuation) {
        super( continuation);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AnimationRunner.collectFlow(null, null, 0L, null, this);
    }
}

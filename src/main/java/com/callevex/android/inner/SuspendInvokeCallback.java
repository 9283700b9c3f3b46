/*
 * A coroutine block that forwards the stored looping flag to the view model's looping listener, if
 * one is set. invoke builds a fresh copy through create and runs its body immediately. The body
 * never suspends and always completes with Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class SuspendInvokeCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreeDimenViewModel viewModel;
    public final boolean looping;

    public SuspendInvokeCallback(ThreeDimenViewModel threeDimenViewModel, boolean looping, Continuation continuation) {
        super(2, continuation);
        this.viewModel = threeDimenViewModel;
        this.looping = looping;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendInvokeCallback(this.viewModel, this.looping, continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument must be a ContentSourceProvider or the cast throws; create itself
        // ignores it.
        SuspendInvokeCallback callback = (SuspendInvokeCallback) create((ContentSourceProvider) o1, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        callback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the listener is touched.
        ResultKt.throwOnFailure(result);
        PropAdapter propAdapter = this.viewModel.loopingListener;
        if (propAdapter != null) {
            propAdapter.invoke(this.looping);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda that, when run, sets a LoadMoreController's callback state to
 * LoadState.DATA_FAIL. The variant field picks a branch in create, invoke and invokeSuspend, and
 * both branches do the same work. invoke builds a fresh instance through create and calls its
 * invokeSuspend directly with Unit, so the body finishes without suspending and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class ResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final LoadMoreController controller;

    public ResetCoroutine(LoadMoreController loadMoreController, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.controller = loadMoreController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Variant 0 copies as 0 and any other value copies as 1, with the same controller and the
        // new continuation.
        switch (this.variant) {
            case 0:
                break;
            default:
                return new ResetCoroutine(this.controller, continuation, 1);
        }
        return new ResetCoroutine(this.controller, continuation, 0);
    }

    @Override
    public final Object invoke(Object scope, Object continuationArg) {
        ContentSourceProvider contentSourceProvider = (ContentSourceProvider) scope;
        Continuation continuation = (Continuation) continuationArg;
        switch (this.variant) {
            case 0:
                // Each call works on a new instance from create, not on this one.
                ResetCoroutine coroutine = (ResetCoroutine) create(contentSourceProvider, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                ResetCoroutine coroutine2 = (ResetCoroutine) create(contentSourceProvider, continuation);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before the state is set, leaving the controller
                // unchanged.
                ResultKt.throwOnFailure(result);
                LoadState loadState = LoadState.DATA_FAIL;
                LoadMoreCompanion companion = LoadMoreController.Companion;
                // Unit follows at once, so the caller never sees a suspension.
                this.controller.setCallback(loadState);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                LoadState loadState2 = LoadState.DATA_FAIL;
                LoadMoreCompanion companion2 = LoadMoreController.Companion;
                this.controller.setCallback(loadState2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Adapts an action callback to a three-argument suspend function. invoke casts its arguments,
 * builds a fresh instance bound to the same ActionState and the given continuation, and runs
 * invokeSuspend on it straight away. invokeSuspend then fires the state's onAction callback and
 * returns Unit.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class ActionSuspendLambda2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the onAction callback; every copy that invoke creates shares this same state object.
     */
    public final ActionState asThirdArgFunction0;

    public ActionSuspendLambda2(ActionState actionState, Continuation continuation) {
        super(3, continuation);
        this.asThirdArgFunction0 = actionState;
    }

    @Override
    public final Object invoke(Object scope, Object value, Object continuation) {
        ContentSourceProvider providerA = (ContentSourceProvider) scope;
        ((Number) value).floatValue();
        Continuation nextContinuation = (Continuation) continuation;
        ActionSuspendLambda2 lambda = new ActionSuspendLambda2(this.asThirdArgFunction0, nextContinuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so onAction runs only on success.
        ResultKt.throwOnFailure(obj);
        this.asThirdArgFunction0.onAction.invoke();

        return Unit.INSTANCE;
    }
}

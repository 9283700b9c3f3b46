/*
 * A Kotlin suspend lambda with two variants picked by kind. kind 0 reports whether a PoolState is
 * ShutDown, and every other kind reports whether a LaunchState is anything but START. invoke
 * creates a new instance holding the first argument as state, then runs invokeSuspend with Unit to
 * return a boxed Boolean. It never suspends.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class StateCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> 
{
    public Object state;
    public final int kind;

    public StateCheckSuspend(int stateArg, Continuation continuation, int kind) {
        // The first argument is the SuspendLambda arity, and create always passes 2 for the state
        // and the continuation.
        super(stateArg, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object pool, Continuation cont) {
        switch (kind) {
            case 0: {
                StateCheckSuspend instance = new StateCheckSuspend(2, cont, 0);
                instance.state = pool;
                return instance;
            }
            default: {
                StateCheckSuspend instance = new StateCheckSuspend(2, cont, 1);
                instance.state = pool;
                return instance;
            }
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                // The casts check the argument type: a state that is not a PoolState throws
                // ClassCastException here.
                return ((StateCheckSuspend) create((PoolState) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateCheckSuspend) create((LaunchState) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        boolean resultBool = false;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if the resumed result holds a failure.
                ResultKt.throwOnFailure(result);
                // Returns true only when the state is ShutDown, for example false for any other
                // PoolState.
                return (PoolState) state == PoolState.ShutDown ? true : resultBool;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // START gives false; every other LaunchState, including null, gives true.
                return (LaunchState) state != LaunchState.START ? true : resultBool;
            }
        }
    }
}

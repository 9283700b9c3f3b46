/*
 * Coroutine body that reads the current Boolean from a value source and passes it to onChange. The
 * index picks one of four variants, but the body shown runs the same way for each; create only
 * copies the variant into a fresh instance bound to the new continuation. invoke builds that
 * instance and runs it straight to completion without suspending, then returns Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class StateCollectSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int index;
    public final Function1 onChange;
    public final ValueSource stateFlow;

    public StateCollectSuspendLambda(Function1 onChange, ValueSource stateFlow, Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.onChange = onChange;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new StateCollectSuspendLambda(this.onChange, this.stateFlow, continuation, 0);
            case 1:
                return new StateCollectSuspendLambda(this.onChange, this.stateFlow, continuation, 1);
            case 2:
                return new StateCollectSuspendLambda(this.onChange, this.stateFlow, continuation, 2);
            default:
                // Any index other than 0, 1 or 2 becomes variant 3.
                return new StateCollectSuspendLambda(this.onChange, this.stateFlow, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateCollectSuspendLambda lambda = (StateCollectSuspendLambda) create((ContentSourceProvider) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        // The value must be a non-null Boolean: another type fails the cast, and null fails on the
        // unboxing that follows.
        Boolean value = (Boolean) this.stateFlow.getValue();
        value.booleanValue();
        this.onChange.invoke(value);
        return Unit.INSTANCE;
    }
}

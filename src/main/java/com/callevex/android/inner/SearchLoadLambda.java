/*
 * A one-shot coroutine body that loads a result for input through the StateFlowObserver and
 * publishes it. create binds a fresh instance to a new continuation, and invoke runs that instance
 * at once. The body runs straight through and never returns the suspended marker.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class SearchLoadLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Object input;
    public final StateFlowObserver viewModel;

    public SearchLoadLambda(StateFlowObserver stateFlowObserver, Object obj, Continuation continuation) {
        super(1, continuation);
        this.viewModel = stateFlowObserver;
        this.input = obj;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SearchLoadLambda(this.viewModel, this.input, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((SearchLoadLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        StateFlowObserver stateFlowObserver = this.viewModel;
        StateFlowObserver.prepareLoad(stateFlowObserver);
        Object result = StateFlowObserver.loadResult(stateFlowObserver, this.input);
        // The same result goes to both the state's result and latestResult.
        stateFlowObserver.state.result.setValue(result);
        stateFlowObserver.latestResult.setValue(result);
        return Unit.INSTANCE;
    }
}

/*
 * Suspendable block bound to an ActionListPresenter. When it runs, it sets the presenter's load
 * state to DATA_FAIL and then asks the presenter to refresh. create builds a new instance with the
 * same owner and id for a given continuation. invoke calls create and then runs invokeSuspend on
 * the new instance straight away with Unit, so the work finishes without ever suspending. Id 0 and
 * every other id follow identical paths in all three methods.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class DataFailCoroutine extends SuspendBlock implements BinaryFunction {
    public final int $id$;
    public final ActionListPresenter owner;

    public DataFailCoroutine(ActionListPresenter presenter, ContinuationHandle continuation, int i) {
        super(2, continuation);
        this.$id$ = i;
        this.owner = presenter;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        switch (this.$id$) {
            case 0:
                DataFailCoroutine coroutine = new DataFailCoroutine(this.owner, continuation, 0);
                return coroutine;
            default:
                DataFailCoroutine coroutine2 = new DataFailCoroutine(this.owner, continuation, 1);
                return coroutine2;
        }
    }

    @Override // com.callevex.android.inner.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id$;
        TaskScope coroutineScope = (TaskScope) obj;
        ContinuationHandle continuation = (ContinuationHandle) obj2;
        switch (i) {
            case 0:
                // The block runs on a fresh copy made by create, not on this instance, so this
                // instance can be invoked again and each call gets its own continuation.
                DataFailCoroutine coroutine = (DataFailCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                DataFailCoroutine coroutine2 = (DataFailCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$id$;
        ListPresenter presenter = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
                // This runs on the resume value before the presenter is touched, so an exception
                // thrown here leaves the load state unchanged.
                ResultChecks.throwOnFailure(obj);
                presenter.getClass();
                // The state is set first and refresh is called afterwards, so refresh runs with
                // the state already at DATA_FAIL.
                presenter.setState(LoadState.DATA_FAIL);
                presenter.refresh();
                return unit;
            default:
                SuspendState suspendState2 = SuspendState.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                presenter.getClass();
                presenter.setState(LoadState.DATA_FAIL);
                presenter.refresh();
                return unit;
        }
    }
}

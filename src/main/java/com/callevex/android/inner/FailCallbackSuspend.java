/*
 * A coroutine body that passes an index and a message to the fail callback of a
 * BaseStatefulCaller, if one is set. create copies the captured owner, index and message onto a
 * new continuation. invoke builds such a copy and runs its body at once. invokeSuspend does the
 * forwarding. Modes 0 and 1 follow identical code paths in each method.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class FailCallbackSuspend extends fa7 implements TwoArgInvoker {
    public final int mode;
    public final BaseStatefulCaller owner;
    public final int index;
    public final String message;

    public FailCallbackSuspend(BaseStatefulCaller owner, int index, String message, ba1 continuation, int mode) {
        // 2 is the body's argument count, which matches the two-argument invoke.
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.message = message;
    }

    @Override
    public final ba1 create(Object obj, ba1 continuation) {
        switch (this.mode) {
            case 0:
                return new FailCallbackSuspend(this.owner, this.index, this.message, continuation, 0);
            default:
                return new FailCallbackSuspend(this.owner, this.index, this.message, continuation, 1);
        }
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj must be a ContentSourceProvider and obj2 a ba1, or the casts throw
                // ClassCastException; the body then runs synchronously and Unit is returned.
                FailCallbackSuspend failCallbackSuspend = (FailCallbackSuspend) create((ContentSourceProvider) obj, (ba1) obj2);
                Unit unit = Unit.INSTANCE;
                failCallbackSuspend.invokeSuspend(unit);
                return unit;
            default:
                FailCallbackSuspend failCallbackSuspend2 = (FailCallbackSuspend) create((ContentSourceProvider) obj, (ba1) obj2);
                Unit unit2 = Unit.INSTANCE;
                failCallbackSuspend2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                cc1 coroutineSingletons = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                // The callback is read when the body runs, so whatever callback is set at that
                // moment is used; a null callback makes the body do nothing.
                TwoArgInvoker twoArgInvoker = BaseStatefulCaller.access$getFailCallBack$p(this.owner);
                if (twoArgInvoker != null) {
                    twoArgInvoker.invoke(new Integer(this.index), this.message);
                }
                return Unit.INSTANCE;
            default:
                cc1 coroutineSingletons2 = cc1.COROUTINE_SUSPENDED;
                uc3.R(obj);
                TwoArgInvoker twoArgInvoker2 = BaseStatefulCaller.access$getFailCallBack$p(this.owner);
                if (twoArgInvoker2 != null) {
                    twoArgInvoker2.invoke(new Integer(this.index), this.message);
                }
                return Unit.INSTANCE;
        }
    }
}

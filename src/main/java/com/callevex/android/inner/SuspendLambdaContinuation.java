/*
 * Kotlin suspend lambda of three arguments whose body only rethrows a failed result and returns
 * Unit. invoke ignores the first two arguments and uses the third as the completion continuation.
 * It builds a fresh instance with arity 3 and runs its invokeSuspend at once with Unit, so each
 * call completes synchronously.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
public final class SuspendLambdaContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch(kind) {
            case 0: {
                Continuation completion = (Continuation)p3;
                SuspendLambdaContinuation lambda = new SuspendLambdaContinuation(3, completion, 0);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                Continuation completion = (Continuation)p3;
                SuspendLambdaContinuation lambda = new SuspendLambdaContinuation(3, completion, 1);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                Continuation completion = (Continuation)p3;
                // Any kind other than 0 or 1 produces a new instance of kind 2.
                SuspendLambdaContinuation lambda = new SuspendLambdaContinuation(3, completion, 2);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // All three branches behave the same: throwOnFailure rethrows a failure result, otherwise
        // Unit is returned.
        switch(kind) {
            case 0:
                ResultKt.throwOnFailure(result);
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                ResultKt.throwOnFailure(result);
        }

        return Unit.INSTANCE;
    }

    public SuspendLambdaContinuation(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }
}

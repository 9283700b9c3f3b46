/*
 * A one-step coroutine body that turns the enabled state off when it is on, flag is false, and
 * value's current string equals key. It never suspends and finishes with Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final String key;
    public final MutableState enabled;
    public final MutableState value;

    public ResetFlagCoroutine(boolean flag, String key, MutableState enabled, MutableState value, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
        this.key = key;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagCoroutine(this.flag, this.key, this.enabled, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ContentSourceProvider, but the body does not use it.
        return ((ResetFlagCoroutine) create((ContentSourceProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.enabled;
        // Example: enabled true, flag false, value "a" and key "a" set enabled to false. A value
        // of "b", or flag true, leaves it unchanged.
        if (((Boolean) mutableState.getValue()).booleanValue() && !this.flag && Intrinsics.areEqual((String) this.value.getValue(), this.key)) {
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}

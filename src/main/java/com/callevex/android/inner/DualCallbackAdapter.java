/*
 * Wraps a one-argument and a two-argument Kotlin function behind DualCallback: invokeOne forwards
 * to the first function and invokeTwo to the second, passing arguments and results through
 * unchanged.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class DualCallbackAdapter implements DualCallback {
    /**
     * Stored as Lambda but cast back to Function2 or Function1 at each call.
     */
    public final Lambda twoArgFunction;
    public final Lambda oneArgFunction;

    /**
     * Both arguments must also be Lambda instances, or construction throws ClassCastException.
     */
    public DualCallbackAdapter(Function2 function2, Function1 function1) {
        this.twoArgFunction = (Lambda) function2;
        this.oneArgFunction = (Lambda) function1;
    }

    @Override
    public Object invokeOne(Object obj) {
        return ((Function1) this.oneArgFunction).invoke(obj);
    }

    @Override
    public Object invokeTwo(Receiver receiver, Object obj) {
        return ((Function2) this.twoArgFunction).invoke(receiver, obj);
    }
}

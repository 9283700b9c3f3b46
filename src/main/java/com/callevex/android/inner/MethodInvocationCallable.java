/*
 * Callable that invokes a reflected Method on a fixed receiver, giving the pc3 base the member and
 * c42.a.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodInvocationCallable extends pc3 implements bg0 {
    public final Object receiver;

    public MethodInvocationCallable(Method member, Object receiver) {
        super(member, c42.a);
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(args, "args");
        // u44.u checks the arguments first. A copy of the array, not the caller's own array, is
        // then passed to a.invoke with the stored receiver.
        u44.u(this, args);
        Object[] arguments = Arrays.copyOf(args, args.length);
        return a.invoke(this.receiver, arguments);
    }
}

/*
 * Invokes a reflected Method on a target bound at construction, checking the argument array first.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends MethodCaller implements BoundCaller {
    public final Object target;

    public MethodInvoker(Method method, Object target) {
        super(method, false, 4);
        Intrinsics.checkNotNullParameter(method, "method");
        this.target = target;
    }

    /**
     * Checks args through SizeModifiers, then calls the method on the stored target; reflection
     * failures propagate as IllegalAccessException or InvocationTargetException.
     */
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(args, "args");
        SizeModifiers.checkArguments(this, args);
        return callMethod(args, this.target);
    }
}

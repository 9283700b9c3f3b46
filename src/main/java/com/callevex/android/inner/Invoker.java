/*
 * Calls a reflected method, using the first argument as the receiver and the remaining arguments
 * as the method's parameters.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class Invoker extends ReflectedMethod {
    public Invoker(Method method, List parameterTypes) {
        super(method, parameterTypes);
    }

    @Override // com.callevex.android.inner.ReflectedMethod
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(objArr, "args");
        MatrixUtils.checkArguments(this, objArr);
        // For example, args [obj, 5, "x"] invokes the method on obj with (5, "x"). A one-element
        // array invokes it with no parameters, and for a static method the receiver may be null.
        Object argument = objArr[0];
        Object[] spreadArgs = objArr.length <= 1 ? new Object[0] : ArrayFiller.copyOfRange(objArr, 1, objArr.length);
        Object[] argumentsCopy = Arrays.copyOf(spreadArgs, spreadArgs.length);
        return this.method.invoke(argument, argumentsCopy);
    }
}

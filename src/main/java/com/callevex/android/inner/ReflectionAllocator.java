/*
 * Creates instances by invoking a stored Method on a stored receiver with the requested class as
 * its only argument.
 */
package com.callevex.android.inner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionAllocator extends InstanceAllocator {
    public final Method allocMethod;
    public final Object instance;

    public ReflectionAllocator(Method method, Object obj) {
        this.allocMethod = method;
        this.instance = obj;
    }

    @Override // com.callevex.android.inner.InstanceAllocator
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String describeNonInstantiable = InstantiationChecks.describeNonInstantiable(cls);
        // A null description means the type passed the check; otherwise an AssertionError carrying
        // that description is thrown and nothing is invoked.
        if (describeNonInstantiable == null) {
            return this.allocMethod.invoke(this.instance, cls);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(describeNonInstantiable));
    }
}

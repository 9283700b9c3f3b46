/*
 * Function object that wraps a reflective Method in a WrappedMethod, shared through INSTANCE.
 */
package com.callevex.android.inner;

import java.lang.reflect.Method;

public final class MethodWrapperFactory extends hp2 implements yn2 {

    public static final MethodWrapperFactory INSTANCE;

    static {
        // The arguments describe the referenced constructor: arity 1, owner WrappedMethod, name
        // "<init>", and the JVM descriptor of a constructor that takes a Method and returns void.
        MethodWrapperFactory methodWrapperFactory = new MethodWrapperFactory(1, WrappedMethod.class, "<init>", "<init>(Ljava/lang/reflect/Method;)V", 0);
        INSTANCE = methodWrapperFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Method argument fails here with a ClassCastException.
        Method method = (Method) obj;
        return new WrappedMethod(method);
    }

    public MethodWrapperFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

}

/*
 * Creates instances by invoking a static factory method through reflection, passing the target
 * class and a stored int tag.
 */
package com.callevex.android.inner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射调用静态工厂方法创建实例。
 */
public final class ReflectiveUnsafeAllocator
        extends UnsafeAllocator {

    public final Method factoryMethod;
    public final int typeTag;

    public ReflectiveUnsafeAllocator(int typeTag, Method factoryMethod) {
        this.factoryMethod = factoryMethod;
        this.typeTag = typeTag;
    }

    @Override
    public final Object newInstance(Class rawType) throws IllegalAccessException, InvocationTargetException {
        // When nonInstantiableReason returns a non-null reason for the type, an AssertionError
        // carrying that reason is thrown before the factory is called.
        String error = ActivityHolder.nonInstantiableReason(rawType);
        if (error != null) {
            throw new AssertionError(
                    "UnsafeAllocator is used for non-instantiable type: ".concat(error));
        }
        // The tag is boxed to Integer as the second argument, and invoke receives a null target
        // because the factory is static.
        Object[] args = new Object[]{rawType, this.typeTag};
        return this.factoryMethod.invoke(null, args);
    }
}

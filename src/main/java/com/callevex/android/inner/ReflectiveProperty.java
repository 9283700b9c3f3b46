/*
 * A property reference with no bound receiver. It resolves its reflected form through ImplLoader
 * and reads a value by calling the reflected getter with the receiver as the only argument. invoke
 * simply forwards to get.
 */
package com.callevex.android.inner;

public class ReflectiveProperty extends SyntheticPropertyReference implements ReadableProperty {
    @Override
    public final PropertyGetter getter() {
        return ((ReadableProperty) getReflected()).getter();
    }

    @Override
    public final ReflectCallable computeReflected() {
        return ImplLoader.IMPL.resolve(this);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    public ReflectiveProperty(Class cls, String str, String str2, int i) {
        super(ReferenceBase.NO_RECEIVER, cls, str, str2, i);
    }

    @Override
    public Object get(Object receiver) {
        PropertyGetter getter = getter();
        Object[] args = {receiver};
        return ((CallableTarget) getter).call(args);
    }
}

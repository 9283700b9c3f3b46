/*
 * Getter accessor for a lazily described property. getProperty and getGetter both return that
 * property. invoke forwards its three arguments to the accessor stored in the property's lazy
 * value.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class PropertyGetterAccessor extends ln3 implements lo2 {
    public final LazyDescriptorImpl property;

    public PropertyGetterAccessor(LazyDescriptorImpl lazyDescriptorImpl) {
        this.property = lazyDescriptorImpl;
    }

    @Override
    public final en3 getProperty() {
        return this.property;
    }

    @Override
    public final CallableBase getGetter() {
        return this.property;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Always returns Unit; any result of the forwarded call is dropped.
        LazyDescriptorImpl lazyDescriptorImpl = this.property;
        ((PropertyGetterAccessor) ((ValueHolder4) lazyDescriptorImpl.lazyValue).getValue()).call(obj, obj2, obj3);
        return Unit.INSTANCE;
    }
}

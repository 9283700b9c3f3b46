/*
 * Two-argument function that forwards both arguments to the PropertyGetterAdapter obtained from
 * the property's delegate and returns Unit. getOwner and getReflected both report the wrapped
 * property.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class PropertyGetterAdapter extends PropertyBase implements Function2 {
    public final PropertyRef property;

    public PropertyGetterAdapter(PropertyRef propertyRef) { this.property = propertyRef; }

    @Override
    public final DeclarationContainer getOwner() { return this.property; }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The delegate must be a ValueHolder4 whose value is a PropertyGetterAdapter, or the casts
        // throw ClassCastException.
        PropertyRef propertyRef = this.property;
        ((PropertyGetterAdapter) ((ValueHolder4) propertyRef.delegate).getValue()).call(obj, obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final CallableBase getReflected() { return this.property; }
}

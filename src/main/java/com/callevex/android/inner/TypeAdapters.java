/*
 * Adapter hooks that mostly return their argument unchanged or wrap a class in a handle, plus
 * naming of function objects by their first generic interface.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public class TypeAdapters {
    public static final TypeMapperDelegate PRIMARY_ADAPTER = new TypeMapperDelegate();
    public static final SecondaryTypeAdapter SECONDARY_ADAPTER = new SecondaryTypeAdapter();

    public jl3 toFunctionAdapter(CallableRef reference) {
        return reference;
    }

    public ShareableItem shareableOf(Class type) {
        return new ClassHandle(type);
    }

    public ClassContainer wrapClass(Class type) {
        return new ClassContainerImpl(type);
    }

    public DataSourceHolder toDataSource(ReflectivePropertyRef property) {
        return property;
    }

    public PropertyView toPropertyView(PropertyViewImpl property) {
        return property;
    }

    public DelegatingValue toDelegatingValue(DelegatingValueImpl value) {
        return value;
    }

    public PropertyHandle toPropertyHandle(ReflectiveProperty property) {
        return property;
    }

    public String typeName(FunctionMarker function) {
        Class type = function.getClass();
        // Uses only the first generic interface, so a function type that implements none throws
        // ArrayIndexOutOfBoundsException.
        String name = type.getGenericInterfaces()[0].toString();
        if (name.startsWith("kotlin.jvm.functions.")) {
            // Drops the 21-character package prefix, so
            // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
            // "Function1<java.lang.String, kotlin.Unit>"; other names are kept whole.
            name = name.substring(21);
        }
        return name;
    }

    public String lambdaName(Lambda lambda) {
        return this.typeName(lambda);
    }
}

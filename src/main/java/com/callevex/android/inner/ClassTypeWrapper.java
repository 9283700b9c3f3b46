/*
 * Adapts a raw Class to AnnotatedType: reflectType returns that class unchanged, and
 * getAnnotations returns the shared EmptyList instance on every call.
 */
package com.callevex.android.inner;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ClassTypeWrapper extends ReflectAnnotationOwner implements AnnotatedType {
    public final Class rawClass;

    public ClassTypeWrapper(Class rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public final Type reflectType() {
        return this.rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }
}

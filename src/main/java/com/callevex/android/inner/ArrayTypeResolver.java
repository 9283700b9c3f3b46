/*
 * Wraps a Java array type, either a GenericArrayType or an array Class, and builds a resolver for
 * its component type in the constructor. The component is tested in a fixed order: primitive
 * class, nested array (which recurses into another ArrayTypeResolver), wildcard, and otherwise an
 * ordinary class type. reflectType returns the original type unchanged, and getAnnotations always
 * returns the shared empty list.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class ArrayTypeResolver extends TypeToken implements AnnotatedType {
    public final Type type;
    public final TypeToken componentResolver;
    public final EmptyList annotations;

    public ArrayTypeResolver(Type type) {
        TypeToken wildcardTypeWrapper;
        this.type = type;
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            Intrinsics.checkNotNullExpressionValue(genericComponentType, "getGenericComponentType(...)");
            // The primitive test comes first because a primitive Class is neither an array nor a
            // wildcard and needs only a plain wrapper.
            if ((genericComponentType instanceof Class) && ((Class) genericComponentType).isPrimitive()) {
                wildcardTypeWrapper = new ClassTypeWrapper((Class) genericComponentType);
            } else if ((genericComponentType instanceof GenericArrayType) || ((genericComponentType instanceof Class) && ((Class) genericComponentType).isArray())) {
                // Recursion handles multi-dimensional arrays. For List<String>[][], the component
                // List<String>[] gets its own ArrayTypeResolver, and that resolver's component
                // List<String> falls through to a ClassTypeResolver.
                wildcardTypeWrapper = new ArrayTypeResolver(genericComponentType);
            } else {
                wildcardTypeWrapper = genericComponentType instanceof WildcardType ? new WildcardTypeResolver((WildcardType) genericComponentType) : new ClassTypeResolver(genericComponentType);
            }
        } else {
            // Any Type that is not an array is rejected with IllegalArgumentException, and the
            // message names its runtime class. Examples are a plain String.class or a
            // ParameterizedType.
            if (!(type instanceof Class) || !((Class) type).isArray()) {
                throw new IllegalArgumentException("Not an array type (" + type.getClass() + "): " + type);
            }
            Class componentType = ((Class) type).getComponentType();
            Intrinsics.checkNotNullExpressionValue(componentType, "getComponentType(...)");
            // For int[] the component int is primitive and becomes a ClassTypeWrapper. For
            // String[][] the component String[] is an array class and recurses.
            if (componentType.isPrimitive()) {
                wildcardTypeWrapper = new ClassTypeWrapper(componentType);
            } else if (((Object) componentType instanceof GenericArrayType) || componentType.isArray()) {
                wildcardTypeWrapper = new ArrayTypeResolver(componentType);
            } else {
                wildcardTypeWrapper = (Object) componentType instanceof WildcardType ? new WildcardTypeResolver((WildcardType) (Object) componentType) : new ClassTypeResolver(componentType);
            }
        }
        // Exactly one branch above assigns the resolver, so componentResolver is never left unset
        // once construction succeeds.
        this.componentResolver = wildcardTypeWrapper;
        this.annotations = EmptyList.INSTANCE;
    }

    @Override
    public final Type reflectType() {
        return this.type;
    }

    @Override
    public final Collection getAnnotations() {
        return this.annotations;
    }
}

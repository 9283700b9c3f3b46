/*
 * Gson factory that supplies adapters only for array types, either plain array classes or generic
 * array types. For every other type it returns null, so Gson moves on to its other factories.
 */
package com.callevex.android.inner;

import com.google.gson.Gson;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.type;
        boolean isGenericArray = type instanceof GenericArrayType;
        if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        } else {
            Type componentType;
            // The element adapter is resolved through Gson from the component type and paired with
            // that type's raw class. For example, List<String>[] yields List<String>, and int[]
            // yields int.
            if (isGenericArray) {
                componentType = ((GenericArrayType) type).getGenericComponentType();
            } else {
                componentType = ((Class) type).getComponentType();
            }
            TypeAdapter componentAdapter = gson.getAdapter(new TypeToken<>(componentType));
            return new ArrayTypeAdapter(gson, componentAdapter, TypeUtils.getRawType(componentType));
        }
    }
}

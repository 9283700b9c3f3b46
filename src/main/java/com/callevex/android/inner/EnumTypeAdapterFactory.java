/*
 * Yields an EnumTypeAdapter for enum types, and null for all other types and for Enum itself.
 */
package com.callevex.android.inner;

import com.google.gson.Gson;

public class EnumTypeAdapterFactory implements ValueAdapterFactory {
    @Override
    public final ValueAdapter create(Gson gson, TypeInfo typeInfo) {
        Class cls = typeInfo.rawType;
        if (!Enum.class.isAssignableFrom(cls) || cls == Enum.class) {
            return null;
        }
        // Enum constants with bodies are anonymous subclasses for which isEnum() is false, so
        // their declared enum superclass is used.
        if (!cls.isEnum()) {
            cls = cls.getSuperclass();
        }
        return new EnumTypeAdapter(cls);
    }
}

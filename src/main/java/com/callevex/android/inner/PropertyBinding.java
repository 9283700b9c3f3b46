/*
 * Binds one property to its JSON name and value adapters. It reads the value through a getter
 * method when one is present and through the field otherwise. writeTo emits the name and then the
 * adapted value.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PropertyBinding {
    public final Method getter;
    public final ValueAdapter valueAdapter;
    public final ValueAdapter fallbackAdapter;
    public final boolean serialized;
    public final boolean deserialized;
    public final String jsonName;
    public final Field field;
    public final String fieldName;

    /**
     * fieldName is read from field, so field must not be null.
     */
    public PropertyBinding(String str, Field field, Method method, ValueAdapter valueAdapter, ValueAdapter valueAdapter2, boolean z, boolean z2) {
        this.getter = method;
        this.valueAdapter = valueAdapter;
        this.fallbackAdapter = valueAdapter2;
        this.serialized = z;
        this.deserialized = z2;
        this.jsonName = str;
        this.field = field;
        this.fieldName = field.getName();
    }

    public final void writeTo(JsonOutput writer, Object obj) throws IOException, IllegalAccessException {
        Object value;
        Method method = this.getter;
        if (method != null) {
            try {
                // A failure inside the getter is rethrown as SerializationFailure, naming the
                // accessor and carrying the original cause. Field reads may raise
                // IllegalAccessException.
                value = method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException e) {
                throw new SerializationFailure(ErrorLogger.join("Accessor ", ReflectionHelper.describeMethod(method, false), " threw exception"), e.getCause());
            }
        } else {
            value = this.field.get(obj);
        }
        // A value that is the object itself is skipped entirely: neither its name nor its value is
        // written.
        if (value == obj) {
            return;
        }
        writer.name(this.jsonName);
        this.valueAdapter.write(writer, value);
    }
}

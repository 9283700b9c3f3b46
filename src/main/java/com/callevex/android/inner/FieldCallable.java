package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Callable for a field. A bound field records its declaring class; a static one passes null.
 * Neither declares any parameter types.
 */
public abstract class FieldCallable extends ExecutableMember {
    public FieldCallable(Field field, boolean isBound) {
        super(field, field.getGenericType(), isBound ? field.getDeclaringClass() : null, new Type[0]);
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException {
        Intrinsics.checkNotNullParameter(args, "args");
        d(args);
        // member is the Field passed to the constructor.
        Field m = (Field) member;
        // A bound field is read from the first argument, a static one from null
        return m.get(instanceClass != null ? ArrayFiller.x0(args) : null);
    }
}

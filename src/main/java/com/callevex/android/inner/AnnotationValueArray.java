/*
 * Holds an annotation's array value and converts each raw element into a typed wrapper. Enums,
 * nested annotations, nested object arrays and classes each get their own wrapper, and anything
 * else goes into a plain ElementWrapper.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationValueArray extends AnnotationValue implements ReservedMarker2 {

    public final Object[] values;

    public AnnotationValueArray(ArgumentName name, Object[] objArr) {
        super(name);
        this.values = objArr;
    }

    public final ArrayList getElements() {
        ArrayList elements = new ArrayList(values.length);
        // A null element stops the loop at checkNotNull. Every wrapper is built with a null name.
        for (Object value : values) {
            Intrinsics.checkNotNull(value);
            Class<?> valueClass = value.getClass();
            List valueTypes = AnnotationConstants.valueTypes;
            // The checks run in order, enum first. Only reference arrays match Object[] and
            // recurse into another AnnotationValueArray. Primitive arrays such as int[] fall
            // through to ElementWrapper.
            elements.add(Enum.class.isAssignableFrom(valueClass) ? new EnumAdapter(null, (Enum) value) : value instanceof Annotation ? new AnnotationAdapter(null, (Annotation) value) : value instanceof Object[] ? new AnnotationValueArray(null, (Object[]) value) : value instanceof Class ? new TypedWrapper(null, (Class) value) : new ElementWrapper(null, value));
        }
        return elements;
    }
}

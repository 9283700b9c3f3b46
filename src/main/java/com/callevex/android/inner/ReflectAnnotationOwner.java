/*
 * Gives reflection-backed elements annotation lookup by fully qualified name, plus identity based
 * on the wrapped reflect Type. equals, hashCode and toString all derive from reflectType() and are
 * final, so subclasses cannot change them.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class ReflectAnnotationOwner implements ThreeDimenSource {
    public abstract Type reflectType();

    @Override
    public ReflectAnnotation findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Returns the first annotation whose class's fully qualified name equals fqName, or null
        // when none does or the list is empty.
        Iterator iterator = ((Iterable) getAnnotations()).iterator();
        while (true) {
            ReflectAnnotation annotation;
            if (iterator.hasNext()) {
                annotation = (ReflectAnnotation) iterator.next();
                if (!Intrinsics.areEqual(ClassIds.classIdOf(Intrinsics.getJavaClass(Intrinsics.getAnnotationClass(annotation.annotation))).asFqName(), fqName)) {
                    continue;
                }
            } else {
                annotation = null;
            }
            return annotation;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Any two owners with equal types are equal, even when they are different subclasses.
        if (other instanceof ReflectAnnotationOwner) {
            if (Intrinsics.areEqual(reflectType(), ((ReflectAnnotationOwner) other).reflectType())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return reflectType().hashCode();
    }

    @Override
    public final String toString() {
        return getClass().getName() + ": " + reflectType();
    }
}

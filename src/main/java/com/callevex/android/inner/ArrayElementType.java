/*
 * Describes an array type by holding its element's descriptor. The Kotlin null check makes
 * construction throw if that descriptor is null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ArrayElementType extends PrimitiveTypeDescriptor {
    public final PrimitiveTypeDescriptor elementType;

    public ArrayElementType(PrimitiveTypeDescriptor primitiveTypeDescriptor) {
        super();
        Intrinsics.checkNotNullParameter(primitiveTypeDescriptor, "elementType");
        this.elementType = primitiveTypeDescriptor;
    }
}

/*
 * Constant value wrapping a long. Its type is the module's built-in primitive long type, and
 * toString renders it as Kotlin source, so 42 prints as "42.toLong()".
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class LongConstantValue extends ConstantValue {
    public LongConstantValue(long j) {
        super(j);
    }

    @Override // com.callevex.android.inner.ConstantValue
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        BuiltIns builtIns = moduleDescriptor.getBuiltIns();
        // Throws NullPointerException here, before the lookup, if the module returns no built-ins.
        builtIns.getClass();
        KotlinType primitiveKotlinType = builtIns.getPrimitiveKotlinType(SourceHolder.LONG);
        return primitiveKotlinType;
    }

    @Override
    public final String toString() {
        return ((Number) this.value).longValue() + ".toLong()";
    }
}

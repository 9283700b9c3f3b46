/*
 * Wraps a short constant, reports the SHORT primitive type from the given module's built-ins, and
 * renders itself as Kotlin source text.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ShortConstantValue extends ConstantValue<Short> {
    public ShortConstantValue(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinBuiltIns builtIns = module.getBuiltIns();
        return builtIns.getPrimitiveType(PrimitiveType.SHORT);
    }

    @Override
    public String toString() {
        // The value is widened to int before printing, so -3 renders as "-3.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }
}

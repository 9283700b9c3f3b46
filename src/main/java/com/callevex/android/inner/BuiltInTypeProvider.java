/*
 * Supplies the module's built-in Any type made nullable, failing through
 * BuiltIns.throwIllegalStateException when withNullability returns null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class BuiltInTypeProvider extends ConstantValue2 {
    public BuiltInTypeProvider(Object obj) {
        super(obj);
    }

    @Override
    public final KotlinType createBuiltInType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        AnnotatedType withNullability = module.getBuiltIns().getAnyType().withNullability(true);
        // Null never leaves this method: the branch ends in the helper call or in throw null.
        if (withNullability == null) {
            BuiltIns.throwIllegalStateException(50);
            throw null;
        }
        return withNullability;
    }
}

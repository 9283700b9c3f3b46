/*
 * Holds an int constant and reports its type as the Int primitive type from the given module's
 * built-ins; the module must not be null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class IntTypeProvider extends ConstantValue {
    public IntTypeProvider(int value) {
        super(value);
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        BuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveKotlinType(SourceHolder.INT);
    }
}

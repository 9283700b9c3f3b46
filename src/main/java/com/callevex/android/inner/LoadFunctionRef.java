/*
 * Callable reference to MemberLoader.loadFunction. invoke takes the loader and a ProtoFunction,
 * rejects null for either by parameter name, and returns the loader's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class LoadFunctionRef extends FunctionRefBase implements TwoArgInvoker {
    /**
     * Arity 2 counts the loader receiver plus the function argument. The signature string gives
     * the referenced method's parameter and return types.
     */
    public static final LoadFunctionRef INSTANCE = new LoadFunctionRef(2, MemberLoader.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0);

    public LoadFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MemberLoader loader = (MemberLoader) obj;
        ProtoFunction function = (ProtoFunction) obj2;
        Intrinsics.checkNotNullParameter(loader, "p0");
        Intrinsics.checkNotNullParameter(function, "p1");
        // Nothing is cached: each call loads again through the given loader.
        return loader.loadFunction(function);
    }
}

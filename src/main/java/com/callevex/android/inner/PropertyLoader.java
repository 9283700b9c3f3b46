/*
 * A two-argument function reference to MemberLoader.loadProperty. invoke casts its arguments to a
 * loader and a property proto, rejects nulls, and returns the loader's f result for that proto.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class PropertyLoader extends FunctionReferenceBase implements TwoArgInvoker {
    /**
     * A single shared instance of arity 2. The signature string names the referenced method and
     * its parameter and return types.
     */
    public static final PropertyLoader loader = new PropertyLoader(2, MemberLoader.class, "loadProperty", "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;", 0);

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        MemberLoader memberLoader = (MemberLoader) obj;
        PropertyProto propertyProto = (PropertyProto) obj2;
        // A null argument throws here, before f is reached.
        Intrinsics.checkNotNullParameter(memberLoader, "p0");
        Intrinsics.checkNotNullParameter(propertyProto, "p1");
        return memberLoader.f(propertyProto);
    }

    public PropertyLoader(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

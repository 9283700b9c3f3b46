/*
 * Singleton function reference to Member.isSynthetic. INSTANCE is built with arity 1, the owner
 * class, the method name and its JVM signature, and invoke checks that the member is not null
 * before it returns the member's boxed isSynthetic result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Member;

public final class SyntheticMemberReference extends hp2 implements yn2 {
    public static final SyntheticMemberReference INSTANCE;

    static {
        SyntheticMemberReference referenceAdapter = new SyntheticMemberReference(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);
        INSTANCE = referenceAdapter;
    }

    @Override
    public final Object invoke(Object member) {
        Member p0 = (Member) member;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.isSynthetic();
    }

    public SyntheticMemberReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

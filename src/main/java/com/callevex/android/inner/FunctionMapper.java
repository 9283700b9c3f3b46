/*
 * Acts as a one-argument function over a stored FqName key, with kind picking the test. Kind 0
 * passes the key to an Annotations object's g method and returns that result; any other kind
 * answers whether a given name's direct parent equals the key.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class FunctionMapper implements Function1 {
    public final int kind;
    public final FqName key;

    public FunctionMapper(FqName key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Annotations annotations = (Annotations) obj;
                Intrinsics.checkNotNullParameter(annotations, "it");

                return annotations.g(this.key);
            }
            default: {
                FqName fqName = (FqName) obj;
                Intrinsics.checkNotNullParameter(fqName, "it");

                // When fqName.a.c() holds, the answer is false without calling parent().
                if (fqName.a.c()) return Boolean.FALSE;

                FqName parent = fqName.parent();
                FqName fqName2 = this.key;

                return parent.equals(fqName2);
            }
        }
    }
}

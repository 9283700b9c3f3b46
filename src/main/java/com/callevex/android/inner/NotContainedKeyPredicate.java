/*
 * One-argument predicate that is true when a String key is absent from source.b(). The kind field
 * selects a branch, but both branches require a non-null key and negate the same contains check.
 * kind therefore has no effect on the result.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class NotContainedKeyPredicate extends Lambda implements yn2 {
    public final int kind;
    public final qu4 source;

    public NotContainedKeyPredicate(qu4 source, int kind) {
        super(1);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                String key = (String) p0;
                Intrinsics.checkNotNullParameter(key, "key");
                return !source.b().contains(key);
            }
            default: {
                String key = (String) p0;
                Intrinsics.checkNotNullParameter(key, "key");
                return !source.b().contains(key);
            }
        }
    }
}

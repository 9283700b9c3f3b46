/*
 * Treats an array of Types as one Type, equal to another when the two arrays match element by
 * element.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class TypeArray implements Type {
    public final Type[] types;
    public final int typesHash;

    public TypeArray(Type[] types) {
        Intrinsics.checkNotNullParameter(types, "types");
        this.types = types;
        // The hash is computed once here, so the array must not change afterwards or hashCode and
        // equals would disagree.
        this.typesHash = Arrays.hashCode(types);
    }

    public final boolean equals(Object other) {
        return (other instanceof TypeArray) && Arrays.equals(this.types, ((TypeArray) other).types);
    }

    public final int hashCode() {
        return this.typesHash;
    }

    public final String getTypeName() {
        // Two types print as [A, B], and an empty array prints as [].
        return ArraysKt.joinToString(this.types, ", ", "[", "]", null, 56);
    }

    public final String toString() {
        return getTypeName();
    }
}

/*
 * Immutable pairing of an mp2 kind and an int arity with value-based equals, hashCode and
 * toString.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class KindWithArity {
    public final mp2 kind;
    public final int arity;

    public KindWithArity(mp2 kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KindWithArity)) {
            return false;
        }
        KindWithArity other = (KindWithArity) o;
        if (!Intrinsics.areEqual(this.kind, other.kind)) {
            return false;
        }
        return this.arity == other.arity;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(arity) is the arity itself, so a kind hash of 7 with arity 2 gives 7 *
        // 31 + 2 = 219. Equal instances therefore hash equally.
        return this.kind.hashCode() * 31 + Integer.hashCode(this.arity);
    }

    @Override
    public final String toString() {
        return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ')';
    }
}

/*
 * Token compared only by identity: equals holds only for the same instance, and hashCode is the
 * identity hash. The static block runs its helper calls once at class load.
 */
package com.callevex.android.inner;

public final class EmptyToken {

    static {
        IntSets.of(0, 1, 2, 3, 4);
        Constants.single(5);
        Constants.single(6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyToken) {
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}

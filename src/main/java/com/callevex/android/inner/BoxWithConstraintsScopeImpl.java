/*
 * Pairs a measurer with a constraints value packed into one long, and defines equality, hashing
 * and printing over both.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class BoxWithConstraintsScopeImpl {
    public final long constraints;
    public final Measurer density;

    /**
     * density must not be null: hashCode calls density.hashCode() directly, while equals only
     * compares it null-safely.
     */
    public BoxWithConstraintsScopeImpl(ItemListProvider density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxWithConstraintsScopeImpl)) {
            return false;
        }
        BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) obj;
        // The constraints are compared through Size2.equalsPacked instead of ==, so equality
        // follows that helper's rule for the packed long.
        if (!Intrinsics.areEqual(density, boxWithConstraintsScopeImpl.density) || !Size2.equalsPacked(constraints, boxWithConstraintsScopeImpl.constraints)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(constraints) + (density.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BoxWithConstraintsScopeImpl(density=");
        sb.append(density);
        sb.append(", constraints=");
        // The packed long is printed through Size2.packedToString, not as a raw number.
        sb.append(Size2.packedToString(constraints));
        sb.append(")");
        return sb.toString();
    }
}

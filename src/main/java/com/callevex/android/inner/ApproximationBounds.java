/*
 * Pairs a lower and an upper value of any type into one immutable value that compares and hashes
 * by both fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ApproximationBounds<T> {

    public final T lower;

    public final T upper;

    @Override
    public final boolean equals(Object other) {
        if ((this) == other) {
            return true;
        }

        // Any ApproximationBounds passes this check whatever its type argument, so only the two
        // field values decide equality.
        if (!(other instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds that = (ApproximationBounds) other;

        // Inequivalent if lower or upper are inequivalent
        if (!(Intrinsics.areEqual(this.lower, that.lower))) {
            return false;
        }

        if (!(Intrinsics.areEqual(this.upper, that.upper))) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, so a null lower with an upper whose hash is 5 gives 0 * 31 + 5 =
        // 5.
        int result = (this.lower == null ? 0 : this.lower.hashCode());
        result = result * 31 + (this.upper == null ? 0 : this.upper.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }

    public ApproximationBounds(T lower, T upper) {
        super();
        this.lower = lower;
        this.upper = upper;
    }
}

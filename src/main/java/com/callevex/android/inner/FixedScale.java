/*
 * Scale that ignores both sizes and always answers a 1.0 by 1.0 factor pair, with equality and
 * hashing to match.
 */
package com.callevex.android.inner;

public final class FixedScale implements Scale {
    @Override
    public final long scale(long source, long destination) {
        // source and destination are unused, so every call returns the same packed pair.
        return ScaleFactors.pack(1.0F, 1.0F);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The float comparison is between two constants, so any two FixedScale instances are
            // equal; the constant hashCode keeps the two consistent.
            return other instanceof FixedScale && Float.compare(1.0F, 1.0F) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0F);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}

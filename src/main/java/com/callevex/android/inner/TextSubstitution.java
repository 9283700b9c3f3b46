package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
/**
 * Data class to hold information used to substitute text in the text layout.
 */
public final class TextSubstitution {
    /** The original text. */
    public final String original;
    /** The current substitution text. */
    public String substitution;

    /** Flag indicating substitution is in effect. */
    public boolean isShowingSubstitution;

    /** Holds a reference to the current layout cache. */
    public u85 layoutCache;

    public TextSubstitution(String original, String substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    /**
     * Equality covers all four fields, including the mutable flag and layoutCache, so two
     * instances stay equal only while those also match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextSubstitution)) return false;

        TextSubstitution that = (TextSubstitution) o;

        if (!Intrinsics.areEqual(original, that.original)) return false;
        if (!Intrinsics.areEqual(substitution, that.substitution)) return false;
        if (isShowingSubstitution != that.isShowingSubstitution) return false;
        return Intrinsics.areEqual(layoutCache, that.layoutCache);
    }

    @Override
    public final int hashCode() {
        // Mixes all four fields with multiplier 31 and changes whenever substitution, the flag or
        // layoutCache is reassigned, so don't mutate an instance held in a hash-based collection;
        // original must be non-null here.
        int result = BooleanHashStep.apply(
                StringHashStep.apply(original.hashCode() * 31, 31, substitution),
                31,
                isShowingSubstitution);
        return result + (layoutCache != null
                ? layoutCache.hashCode()
                : 0);
    }

    /**
     * Prints only layoutCache and the flag; both strings are left out.
     */
    @Override
    public final String toString() {
        return "TextSubstitution(" +
                "layoutCache=" + layoutCache +
                ", isShowingSubstitution=" + isShowingSubstitution +
                ")";
    }
}

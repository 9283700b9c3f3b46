/*
 * A stateless singleton le4 whose q answers false for every input and whose y throws
 * IllegalStateException.
 */
package com.callevex.android.inner;

public final class AlwaysFalseFilter extends le4 {
    public static final AlwaysFalseFilter INSTANCE = new AlwaysFalseFilter();

    @Override
    public final boolean q(FilterInput input) {
        return false;
    }

    @Override
    public final Object y(FilterInput input) {
        throw new IllegalStateException("");
    }
}

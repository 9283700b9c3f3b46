/*
 * Adapts a MultiComparator into a serializable ReversibleComparator by passing every comparison
 * straight through to it.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class ComparatorOrdering extends ReversibleComparator implements Serializable {
    private static final long serialVersionUID = 0L;
    public final MultiComparator comparator;

    public ComparatorOrdering(MultiComparator multiComparator) {
        super(0);
        this.comparator = multiComparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        // The result, including any exception for incompatible arguments, comes from the wrapped
        // comparator unchanged.
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two orderings are equal when their wrapped comparators are equal, which keeps equals
        // consistent with the delegated hashCode.
        if (object instanceof ComparatorOrdering) {
            return this.comparator.equals(((ComparatorOrdering) object).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}

/*
 * Stateless singleton comparator that orders Comparable values in descending natural order, with
 * NaturalOrder as its reverse.
 */
package com.callevex.android.inner;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends ReversibleComparator implements Serializable {
    private static final long serialVersionUID = 0;
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    /**
     * Deserialization returns INSTANCE, so only one instance exists.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // rejects a null left operand
        comparable.getClass();
        // The same reference returns 0 without calling compareTo.
        if (comparable == comparable2) {
            return 0;
        }
        // The arguments are swapped: compare(1, 2) calls 2.compareTo(1), which is positive, so 2
        // sorts first.
        return comparable2.compareTo(comparable);
    }

    @Override
    public final ReversibleComparator reversedComparator() {
        return NaturalOrder.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    public ReverseNaturalOrdering() {
        super(0);
    }
}

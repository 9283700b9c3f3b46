/*
 * Orders two objects by a fixed sequence of comparators, moving to the next only when the earlier
 * ones tie. The constructor always builds a two-element array of primary then secondary, and
 * equals, hashCode and toString all work from the contents of that array.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends ReversibleComparator implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator[] comparators;

    public CompoundComparator(ElementComparator primary, ElementComparator secondary) {
        super(0);
        this.comparators = new Comparator[]{primary, secondary};
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int i = 0;
        while (true) {
            Comparator[] comparators = this.comparators;
            if (i >= comparators.length) {
                return 0;
            }
            int result = comparators[i].compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundComparator) {
            CompoundComparator other = (CompoundComparator) obj;
            return Arrays.equals(this.comparators, other.comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendTwo(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}

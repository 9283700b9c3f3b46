/*
 * Abstract Comparator whose reversedComparator wraps this instance in a ReverseOrderComparator;
 * the int constructor ignores its argument.
 */
package com.callevex.android.inner;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator() {
    }

    public ReversibleComparator(int unused) {}

    public ReversibleComparator reversedComparator() {
        return new ReverseOrderComparator(this);
    }
}

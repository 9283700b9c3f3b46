/*
 * Comparator over Comparable values with two shared instances. Mode 0 compares first to second,
 * and any other mode swaps them to give descending order. reversed returns the other shared
 * instance rather than wrapping this one.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder NATURAL_ORDER = new NaturalOrder(0);
    public static final NaturalOrder REVERSE_ORDER = new NaturalOrder(1);
    public final int mode;

    public NaturalOrder(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be non-null Comparables: a null fails the parameter check and a
        // non-Comparable fails the cast. Example: compare(1, 2) is negative in mode 0 and positive
        // in mode 1.
        switch (this.mode) {
            case 0: {
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return a.compareTo(b);
            }
            default: {
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return b.compareTo(a);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.mode) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }

}

/*
 * Holds one shared zero-length int array that callers can reuse instead of allocating their own.
 */
package com.callevex.android.inner;

public abstract class IntArrays {
    public static final int[] EMPTY_INTS;

    static {
        new IntHashSet(0);
        EMPTY_INTS = new int[0];
    }
}

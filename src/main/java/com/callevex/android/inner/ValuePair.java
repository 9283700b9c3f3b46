/*
 * Mutable holder for an int and a float, both starting at zero.
 */
package com.callevex.android.inner;

public final class ValuePair {
    public int first;
    public float second;
}

/*
 * Holds an InputMode and a Marker as final fields that are set once in the constructor, with no
 * null checks.
 */
package com.callevex.android.inner;

public final class DataPair {

    public final InputMode first;

    public final Marker second;

    public DataPair(InputMode first, Marker second) {
        this.first = first;
        this.second = second;
    }
}

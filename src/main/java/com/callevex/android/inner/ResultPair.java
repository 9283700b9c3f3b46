/*
 * Immutable pair of one FirstItem and one SecondItem, fixed at construction.
 */
package com.callevex.android.inner;

public final class ResultPair {
    public final FirstItem first;
    public final SecondItem second;

    public ResultPair(FirstItem first, SecondItem second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Holds one Delegate reference, set once at construction in a final field.
 */
package com.callevex.android.inner;

public final class Wrapper {

    public final Delegate delegate;

    public Wrapper(Delegate delegate) {
        this.delegate = delegate;
    }
}

/*
 * Pairs a ShowState with a StyleSpec; both fields are final once constructed.
 */
package com.callevex.android.inner;

public final class TypedPair {
    public final ShowState kind;
    public final StyleSpec style;

    public TypedPair(ShowState kind, StyleSpec style) {
        this.kind = kind;
        this.style = style;
    }
}

/*
 * Enumerates three declaration kinds, each exposing a fixed integer code from 0 to 2 through
 * getValue.
 */
package com.callevex.android.inner;

public enum DeclarationKind implements CodeHolder {
    CLASS(0),
    PACKAGE(1),
    LOCAL(2);

    public final int value;

    DeclarationKind(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}

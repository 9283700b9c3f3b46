package com.callevex.android.inner;

/**
 * Immutable pair of an InputMode and a Marker, both set once in the constructor.
 */
public final class MarkedInput {
    public final InputMode mode;
    public final Marker marker;

    public MarkedInput(InputMode inputMode, Marker marker) {
        this.mode = inputMode;
        this.marker = marker;
    }
}

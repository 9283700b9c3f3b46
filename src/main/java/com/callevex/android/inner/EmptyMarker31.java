package com.callevex.android.inner;

/**
 * Declares an empty final class with only a no-argument constructor.
 */
public final class EmptyMarker31 {
    public EmptyMarker31() {
    }
}

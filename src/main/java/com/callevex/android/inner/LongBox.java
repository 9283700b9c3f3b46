/*
 * Immutable BoxedValue subclass holding one long that is set at construction.
 */
package com.callevex.android.inner;

public final class LongBox extends BoxedValue {
    public final long value;

    public LongBox(long l) {
        this.value = l;
    }
}

package com.callevex.android.inner;

/**
 * A TimeValue subclass carrying one long that is set only at construction.
 */
public final class TimeUs extends TimeValue {
    public final long value;

    public TimeUs(long j) {
        this.value = j;
    }
}

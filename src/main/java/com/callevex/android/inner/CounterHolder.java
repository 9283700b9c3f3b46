package com.callevex.android.inner;

/**
 * Holds one mutable int count that starts at zero for callers to share.
 */
public final class CounterHolder {
    public int count;

    public CounterHolder() {
    }
}

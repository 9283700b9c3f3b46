package com.callevex.android.inner;

/**
 * Holds two arbitrary objects; it defines no equals or hashCode of its own.
 */
public final class ObjectPair2 {
    public final Object first;
    public final Object second;

    public ObjectPair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

package com.callevex.android.inner;

public interface ValueConsumer {
    /**
     * Single-method callback receiving one value.
     */
    void accept(Object value);
}

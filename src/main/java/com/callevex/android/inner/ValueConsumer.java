/*
 * Single-method callback that receives one value of type T.
 */
package com.callevex.android.inner;

public interface ValueConsumer<T> {
    void accept(T value);
}

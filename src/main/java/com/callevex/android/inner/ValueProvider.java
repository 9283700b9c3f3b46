/*
 * Single-method interface whose provide call returns an untyped Object value.
 */
package com.callevex.android.inner;

public interface ValueProvider {
    Object provide();
}

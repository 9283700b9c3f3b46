/*
 * Single-method interface for anything that supplies a value on request, typed as Object.
 */
package com.callevex.android.inner;

public interface ValueSource {
    Object getValue();
}

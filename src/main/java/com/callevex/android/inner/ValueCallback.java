/*
 * Callback interface with one method taking a single untyped value.
 */
package com.callevex.android.inner;

public interface ValueCallback {
    void invoke(Object obj);
}

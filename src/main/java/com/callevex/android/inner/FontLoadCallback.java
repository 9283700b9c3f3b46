/*
 * Receives either an error signal or a result code with data.
 */
package com.callevex.android.inner;

public interface FontLoadCallback {
    void onError();

    void onResult(int code, Object data);
}

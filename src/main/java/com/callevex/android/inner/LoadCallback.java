/*
 * Reports the result of loading an item: JSON on success, code and message on failure.
 */
package com.callevex.android.inner;

public interface LoadCallback {

    void onFail(String itemId, int code, String msg);

    void onSuccess(String itemId, String json);
}

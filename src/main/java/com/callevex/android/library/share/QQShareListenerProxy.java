/*
 * Callback contract receiving the outcome of a QQ share: cancellation, error text or completion
 * response.
 */
package com.callevex.android.library.share;

public interface QQShareListenerProxy {
    void onCancel();

    void onError(String error);

    void onComplete(String response);
}

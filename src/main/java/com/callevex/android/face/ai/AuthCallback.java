/*
 * Callback that reports whether authentication succeeded, plus an error message.
 */
package com.callevex.android.face.ai;

public interface AuthCallback {
    void onAuthResult(boolean success, String errorMessage);
}
